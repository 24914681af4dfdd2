package com.zalmeto.eda.framework.security.sid.common.interfaces.fingerprint;

import com.zalmeto.eda.framework.security.sid.common.interfaces.credentials.IFingerPrint;
import com.zalmeto.eda.framework.security.sid.common.interfaces.credentials.ISessionContext;

/**
 * Stand-in for the platform's session context: keeps what it is given.
 */
public class SessionContext implements ISessionContext {
    private final IFingerPrint fingerPrint;
    private final int licenseLevel;
    private final String serverId;
    private final String serverName;
    private final String serverVersion;

    public SessionContext(final IFingerPrint fingerPrint, final int licenseLevel, final String serverId,
            final String serverName, final String serverVersion) {
        this.fingerPrint = fingerPrint;
        this.licenseLevel = licenseLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.serverVersion = serverVersion;
    }

    @Override
    public IFingerPrint getFingerPrint() {
        return fingerPrint;
    }

    @Override
    public int getLicenseLevel() {
        return licenseLevel;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    @Override
    public String getServerName() {
        return serverName;
    }

    @Override
    public String getServerVersion() {
        return serverVersion;
    }
}
