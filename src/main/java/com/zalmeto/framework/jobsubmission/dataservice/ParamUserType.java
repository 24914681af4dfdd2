/*
 * Binds the generic EnumUserType to ParamType by passing its class to the superclass.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

public class ParamUserType extends EnumUserType<ParamType> {
    public ParamUserType() {
        super(ParamType.class);
    }
}
