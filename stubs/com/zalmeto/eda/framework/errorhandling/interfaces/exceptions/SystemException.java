package com.zalmeto.eda.framework.errorhandling.interfaces.exceptions;

import com.zalmeto.eda.framework.errorhandling.interfaces.dto.ComponentAbbrev;
import com.zalmeto.eda.framework.errorhandling.interfaces.dto.ErrorCode;

import java.util.Arrays;

/**
 * Stand-in for the platform's unchecked system exception. The message tells the component's short
 * form, the code and the parameters, e.g. "JSF-00008 [inputFile]"; the cause is kept.
 */
public class SystemException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SystemException(final ErrorCode.EnvironmentType environment, final ComponentAbbrev component,
            final String errorCode, final String... errorParams) {
        this(environment, component, errorCode, null, errorParams);
    }

    public SystemException(final ErrorCode.EnvironmentType environment, final ComponentAbbrev component,
            final String errorCode, final Throwable cause, final String... errorParams) {
        super(component.getAbbrev() + "-" + errorCode + " " + Arrays.toString(errorParams), cause);
    }
}
