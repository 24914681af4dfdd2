package com.zalmeto.eda.framework.errorhandling.interfaces.dto;

/**
 * Stand-in for the platform's error code type: only the environment in which an error is raised.
 */
public final class ErrorCode {

    /**
     * Where an error is raised.
     */
    public enum EnvironmentType {
        BACKEND
    }

    private ErrorCode() {
    }
}
