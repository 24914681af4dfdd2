/*
 * Maps the two integer event codes to their string labels, and the private constructor keeps the
 * class from being instantiated.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import aQute.bnd.annotation.ProviderType;

@ProviderType
public final class EventTypeEnum {

    public static final int SYSTEM_EVENT = 0;
    public static final int JOB_EVENT = 1;

    public static final String SYSTEM_EVENT_STRING = "SYSTEM_EVENT";
    public static final String JOB_EVENT_STRING = "JOB_EVENT";
    public static final String UNKNOWN_EVENT_STRING = "UNKNOWN_EVENT";

    private EventTypeEnum() {}

    /**
     * Any code other than 0 or 1, such as -1 or 2, falls through the switch to
     * UNKNOWN_EVENT_STRING.
     */
    public static String toString(final int eventType) {
        switch (eventType) {
            case SYSTEM_EVENT:
                return SYSTEM_EVENT_STRING;
            case JOB_EVENT:
                return JOB_EVENT_STRING;
        }
        return UNKNOWN_EVENT_STRING;
    }
}
