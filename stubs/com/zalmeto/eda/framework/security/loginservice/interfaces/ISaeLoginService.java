package com.zalmeto.eda.framework.security.loginservice.interfaces;

import com.zalmeto.eda.framework.security.loginservice.exceptions.SaeLoginException;
import com.zalmeto.eda.framework.security.sid.common.interfaces.credentials.ISessionContext;
import com.zalmeto.eda.framework.security.sid.common.interfaces.principal.IEdaPrincipal;

import java.rmi.RemoteException;

/**
 * Stand-in for the platform's login service.
 */
public interface ISaeLoginService {

    /**
     * Logs userName in through a system account.
     */
    IEdaPrincipal login(String userName, String systemUser, char[] password, ISessionContext sessionContext)
            throws RemoteException, SaeLoginException;

    /**
     * Ends the login of that principal made with that fingerprint.
     */
    void logout(IEdaPrincipal principal, String fingerprint) throws RemoteException, SaeLoginException;
}
