package com.zalmeto.eda.framework.scm.service.interfaces;

/**
 * Stand-in for the platform's checked error of the SCM service.
 */
public class SCMServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public SCMServiceException(final String message) {
        super(message);
    }
}
