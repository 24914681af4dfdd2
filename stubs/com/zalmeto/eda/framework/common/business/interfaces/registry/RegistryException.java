package com.zalmeto.eda.framework.common.business.interfaces.registry;

/**
 * Stand-in for the platform's checked error of a registry lookup.
 */
public class RegistryException extends Exception {
    private static final long serialVersionUID = 1L;

    public RegistryException(final String message) {
        super(message);
    }
}
