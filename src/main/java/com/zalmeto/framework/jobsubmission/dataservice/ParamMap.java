/*
 * Ties a map of named Param values to the id of the summary they belong to, and carries its own
 * id.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import aQute.bnd.annotation.ProviderType;

import java.io.Serializable;
import java.util.Map;

/**
 * Object used to store a list of {@link Param}.
 */
@ProviderType
public class ParamMap implements Serializable{

    public static final long serialVersionUID = 12340987L;
    private long id;

    /**
     * The constructor, getter and setter all store and return the same reference, so changes to
     * the caller's map show here. It is null until set.
     */
    private Map<String, Param> params;
    private long summaryId;

    public ParamMap() {}

    public ParamMap(final Map<String, Param> params, final long summaryId) {
        this.params = params;
        this.summaryId = summaryId;
    }

    public Map<String, Param> getParams() {
        return params;
    }

    public void setParams(final Map<String, Param> params) {
        this.params = params;
    }

    public long getSummaryId() {
        return summaryId;
    }

    public void setSummaryId(final long summaryId) {
        this.summaryId = summaryId;
    }

    public long getId() {
        return this.id;
    }

    public void setId(final long id) {
        this.id = id;
    }

}
