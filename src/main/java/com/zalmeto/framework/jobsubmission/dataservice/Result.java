/*
 * Serializable bean for a result: its own id and the id of the summary it belongs to, each read
 * and written unchanged by plain accessors.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import aQute.bnd.annotation.ProviderType;

import java.io.Serializable;

/**
 * Result recorded for a summary, listed by its summary id.
 */
@ProviderType
public class Result implements Serializable {

    public static final long serialVersionUID = 12340987L;
    private long id;
    private long summaryId;

    public long getId() {
        return this.id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public long getSummaryId() {
        return summaryId;
    }

    public void setSummaryId(final long summaryId) {
        this.summaryId = summaryId;
    }
}
