package com.zalmeto.eda.framework.security.sid.common.interfaces.credentials;

/**
 * Stand-in for the platform's fingerprint of a login.
 */
public interface IFingerPrint {
    String getFingerPrintString();
}
