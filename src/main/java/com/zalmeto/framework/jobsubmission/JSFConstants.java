package com.zalmeto.framework.jobsubmission;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.eda.framework.errorhandling.interfaces.dto.ComponentAbbrev;

/**
 * Constants used in the JSF module.
 *
 */
@ProviderType
public final class JSFConstants {

    /**
     * Error codes below are five-digit strings. 00011 has no constant here, but
     * AbstractJob.getFileParameter raises it as a literal, so it is not free for reuse. JSF_ABBREV
     * identifies this module, short form JSF, alongside these codes.
     */
    public static final ComponentAbbrev JSF_ABBREV = new ComponentAbbrev("Job Submission Framework", "JSF");

    /**
     * Class for the job submission framework error codes.
     */
    public static final class Code {

        /**
         * JSF cannot find the error code in the language bundle.
         */
        public static final String SYS_ERROR_CODE_NOT_FOUND = "00001";
        /**
         * Cannot connect to user admin service.
         */
        public static final String CONNECTION_ERROR = "00002";
        /**
         * Error while downloading a file to the server.
         */
        public static final String DWLD_FILE_ERROR = "00003";
        /**
         * Job is not stopable.
         */
        public static final String JOB_NOT_STOPABLE = "00004";
        /**
         * JSF cannot create the URL object.
         */
        public static final String MALFORMED_URL = "00005";
        /**
         * Query scheduler returns an exception.
         */
        public static final String SCHEDULER_EXCEPTION = "00006";
        /**
         * Error occurred when JSF is resuming the server.
         */
        public static final String ERROR_OCCURED_WHILE_RESUMING = "00007";
        /**
         * Parameter not found.
         */
        public static final String PARAMETER_NOT_FOUND = "00008";
        /**
         * Wrong parameter type.
         */
        public static final String WRONG_PARAMETER_TYPE = "00009";
        /**
         * Parameter value is null.
         */
        public static final String PARAMETER_NULL = "00010";
        /**
         * Temporary file is not created.
         */
        public static final String TEMP_FILE_CREATION_FAILED = "00012";
        /**
         * Job registry is currently unavailable.
         */
        public static final String JOB_REGISTRY_UNAVAILABLE = "00013";
    }
}
