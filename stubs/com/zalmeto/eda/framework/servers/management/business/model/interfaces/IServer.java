package com.zalmeto.eda.framework.servers.management.business.model.interfaces;

import java.util.Map;

/**
 * Stand-in for the platform's server description.
 */
public interface IServer {
    String getName();

    ServerType getType();

    String getHost();

    String getProtocol();

    /**
     * The properties under which the server's services are registered in FrameworkRegistry.
     */
    Map getServerProperties();
}
