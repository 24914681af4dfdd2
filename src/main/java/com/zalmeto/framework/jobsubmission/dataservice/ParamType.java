package com.zalmeto.framework.jobsubmission.dataservice;

import aQute.bnd.annotation.ProviderType;

/**
 * Enum representing the {@link Param} types.
 */
@ProviderType
public enum ParamType {
    /**
     * Each value matches one Param constructor: String, Serializable and File.
     */
    STRING, OBJECT, FILE
}
