package com.zalmeto.framework.jobsubmission.host;

import com.zalmeto.eda.framework.scm.service.interfaces.ISCMService;
import com.zalmeto.eda.framework.scm.service.interfaces.SCMServiceException;
import com.zalmeto.eda.framework.security.sid.common.interfaces.principal.IEdaPrincipal;
import com.zalmeto.eda.framework.servers.management.business.model.interfaces.ServerType;
import com.zalmeto.eda.scm.model.interfaces.IEdaSession;

import java.util.Set;

/**
 * Stand-in for the platform's SCM service: made with the repository names it serves. A login
 * gives a session naming the repository, its type and the user.
 */
public class StubSCMService implements ISCMService {
    private final Set<String> repositoryNames;

    public StubSCMService(final String... repositoryNames) {
        this.repositoryNames = Set.of(repositoryNames);
    }

    @Override
    public IEdaSession login(final IEdaPrincipal principal, final String fingerprint, final String repositoryName,
            final ServerType repositoryType) throws SCMServiceException {
        if (!repositoryNames.contains(repositoryName)) {
            throw new SCMServiceException("Unknown repository " + repositoryName);
        }
        return new Session(repositoryName, repositoryType, principal.getName());
    }

    /**
     * A session of a user on a repository.
     */
    public record Session(String repositoryName, ServerType repositoryType, String userName) implements IEdaSession {
    }
}
