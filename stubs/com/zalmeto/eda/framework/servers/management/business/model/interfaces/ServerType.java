package com.zalmeto.eda.framework.servers.management.business.model.interfaces;

import java.io.Serializable;

/**
 * Stand-in for the platform's server type, named by the host.
 */
public final class ServerType implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    public ServerType(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
