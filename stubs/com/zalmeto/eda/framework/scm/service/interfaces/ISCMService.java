package com.zalmeto.eda.framework.scm.service.interfaces;

import com.zalmeto.eda.framework.security.sid.common.interfaces.principal.IEdaPrincipal;
import com.zalmeto.eda.framework.servers.management.business.model.interfaces.ServerType;
import com.zalmeto.eda.scm.model.interfaces.IEdaSession;

import java.rmi.RemoteException;

/**
 * Stand-in for the platform's SCM service.
 */
public interface ISCMService {

    /**
     * Logs a principal in to a repository.
     */
    IEdaSession login(IEdaPrincipal principal, String fingerprint, String repositoryName, ServerType repositoryType)
            throws RemoteException, SCMServiceException;
}
