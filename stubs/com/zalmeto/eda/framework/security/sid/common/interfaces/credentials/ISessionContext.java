package com.zalmeto.eda.framework.security.sid.common.interfaces.credentials;

/**
 * Stand-in for the platform's session context of a login: its fingerprint, licence level and the
 * server it comes from.
 */
public interface ISessionContext {
    IFingerPrint getFingerPrint();

    int getLicenseLevel();

    String getServerId();

    String getServerName();

    String getServerVersion();
}
