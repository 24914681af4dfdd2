package com.zalmeto.eda.framework.security.sid.common.interfaces.fingerprint;

import com.zalmeto.eda.framework.security.sid.common.interfaces.credentials.IFingerPrint;

/**
 * Stand-in for the platform's fingerprint made from a string.
 */
public class SimpleFingerPrint implements IFingerPrint {
    private final String fingerPrint;

    public SimpleFingerPrint(final String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    @Override
    public String getFingerPrintString() {
        return fingerPrint;
    }
}
