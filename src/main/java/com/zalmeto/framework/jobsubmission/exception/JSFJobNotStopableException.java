package com.zalmeto.framework.jobsubmission.exception;

/**
 * 
 * This exception is thrown to indicate that a job is not a stoppable job
 * 
 */
public class JSFJobNotStopableException extends JSFException {
    private static final long serialVersionUID = 4237438095009470125L;
    private static final String JOB_NOT_STOPABLE = "Job is not stoppable.";

    public JSFJobNotStopableException() {
        // Code "00004"; the text travels as an error parameter, not a message.
        super("00004", JOB_NOT_STOPABLE);
    }
}
