package com.zalmeto.framework.jobsubmission.host;

import com.zalmeto.eda.framework.security.loginservice.exceptions.SaeLoginException;
import com.zalmeto.eda.framework.security.loginservice.interfaces.ISaeLoginService;
import com.zalmeto.eda.framework.security.sid.common.interfaces.credentials.ISessionContext;
import com.zalmeto.eda.framework.security.sid.common.interfaces.principal.IEdaPrincipal;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's login service: made with the system password it accepts. A login
 * with it gives a principal that names the user; logout with the login's fingerprint ends it.
 */
public class StubSaeLoginService implements ISaeLoginService {
    private final char[] systemPassword;
    private final Set<UserPrincipal> loggedIn = ConcurrentHashMap.newKeySet();

    public StubSaeLoginService(final String systemPassword) {
        this.systemPassword = systemPassword.toCharArray();
    }

    @Override
    public IEdaPrincipal login(final String userName, final String systemUser, final char[] password,
            final ISessionContext sessionContext) throws SaeLoginException {
        if (!Arrays.equals(systemPassword, password)) {
            throw new SaeLoginException("Wrong password for " + systemUser);
        }
        final UserPrincipal principal = new UserPrincipal(userName, systemUser, sessionContext);
        loggedIn.add(principal);
        return principal;
    }

    @Override
    public void logout(final IEdaPrincipal principal, final String fingerprint) throws SaeLoginException {
        if (!(principal instanceof UserPrincipal) || !fingerprint.equals(
                ((UserPrincipal) principal).getSessionContext().getFingerPrint().getFingerPrintString())
                || !loggedIn.remove(principal)) {
            throw new SaeLoginException("No login of " + principal + " with this fingerprint");
        }
    }

    /**
     * @return the principals whose login has not ended
     */
    public Set<UserPrincipal> getLoggedIn() {
        return Collections.unmodifiableSet(loggedIn);
    }

    /**
     * A logged-in user, with the system account and the session context of its login.
     */
    public static final class UserPrincipal implements IEdaPrincipal {
        private final String name;
        private final String systemUser;
        private final ISessionContext sessionContext;

        UserPrincipal(final String name, final String systemUser, final ISessionContext sessionContext) {
            this.name = name;
            this.systemUser = systemUser;
            this.sessionContext = sessionContext;
        }

        @Override
        public String getName() {
            return name;
        }

        public String getSystemUser() {
            return systemUser;
        }

        public ISessionContext getSessionContext() {
            return sessionContext;
        }

        @Override
        public String toString() {
            return name + " (through " + systemUser + ")";
        }
    }
}
