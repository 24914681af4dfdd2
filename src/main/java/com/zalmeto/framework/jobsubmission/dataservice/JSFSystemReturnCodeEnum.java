/*
 * Enumerates system return codes and offers their names as strings.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import aQute.bnd.annotation.ProviderType;

import java.util.ArrayList;
import java.util.List;

@ProviderType
public enum JSFSystemReturnCodeEnum {

    INTERRUPTED_WHEN_JSF_STOPPED;

    /**
     * Builds a new list on each call, holding each constant's name in declaration order.
     */
    public static List<String> asListString() {
        final List<String> list = new ArrayList<>();
        for (final JSFSystemReturnCodeEnum val : JSFSystemReturnCodeEnum.values()) {
            list.add(val.name());
        }
        return list;
    }
}
