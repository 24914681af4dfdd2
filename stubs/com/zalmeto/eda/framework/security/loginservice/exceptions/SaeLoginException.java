package com.zalmeto.eda.framework.security.loginservice.exceptions;

/**
 * Stand-in for the platform's checked error of a refused login or logout.
 */
public class SaeLoginException extends Exception {
    private static final long serialVersionUID = 1L;

    public SaeLoginException(final String message) {
        super(message);
    }
}
