/*
 * Job variant of AbstractSummary: it reports SummaryType.JOB, adds an instance identifier and
 * renders its fields as one line.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import aQute.bnd.annotation.ProviderType;

import java.util.Arrays;

@ProviderType
public class JobSummary extends AbstractSummary {

    public static final long serialVersionUID = 12340987L;
    private String instanceId;

    @Override
    public String toString() {
        // Fields are joined by '|' and closed by '#', and null strings print as 'null'. With no
        // output files, getOutputfiles returns an empty array, so the list prints '[]'. Example:
        // id 5, type X and nothing else set gives 'Job : 5|X|null|0|null|null|[]#'.
        final StringBuilder sb = new StringBuilder();
        sb.append("Job : ").append(getId()).append("|").append(getType()).append("|")
                .append(getName()).append("|").append(getStatus()).append("|")
                .append(getReturnCode()).append("|").append(getComments()).append("|")
                .append(Arrays.toString(getOutputfiles())).append("#");

        return sb.toString();
    }

    @Override
    public SummaryType getSummaryType(){
        return SummaryType.JOB;
    }

    /**
     * @return the instanceId
     */
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * @param instanceId the instanceId to set
     */
    public void setInstanceId(final String instanceId) {
        this.instanceId = instanceId;
    }
}
