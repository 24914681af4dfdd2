package com.zalmeto.framework.jobsubmission.exception;

import com.zalmeto.framework.jobsubmission.JSFConstants;

/**
 * 
 * This exception is thrown to indicate that a job is not a stoppable job
 * 
 */
public class JSFJobNotStopableException extends JSFException {
    private static final long serialVersionUID = 4237438095009470125L;
    private static final String JOB_NOT_STOPABLE = "Job is not stoppable.";

    public JSFJobNotStopableException() {
        // The text travels as an error parameter, not a message.
        super(JSFConstants.Code.JOB_NOT_STOPABLE, JOB_NOT_STOPABLE);
    }
}
