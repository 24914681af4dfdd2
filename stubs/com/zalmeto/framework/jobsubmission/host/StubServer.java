package com.zalmeto.framework.jobsubmission.host;

import com.zalmeto.eda.framework.servers.management.business.model.interfaces.IServer;
import com.zalmeto.eda.framework.servers.management.business.model.interfaces.ServerType;

import java.util.Map;

/**
 * Stand-in for a server of the platform: its name, type, host, protocol and the properties under
 * which its SCM service is registered in FrameworkRegistry.
 */
public class StubServer implements IServer {
    private final String name;
    private final ServerType type;
    private final String host;
    private final String protocol;
    private final Map<String, String> serverProperties;

    public StubServer(final String name, final ServerType type, final String host, final String protocol,
            final Map<String, String> serverProperties) {
        this.name = name;
        this.type = type;
        this.host = host;
        this.protocol = protocol;
        this.serverProperties = serverProperties;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ServerType getType() {
        return type;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getProtocol() {
        return protocol;
    }

    @Override
    public Map getServerProperties() {
        return serverProperties;
    }
}
