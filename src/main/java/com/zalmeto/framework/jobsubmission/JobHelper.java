/*
 * Static helpers around AbstractJob: initializeJob copies summary data and runtime settings into a
 * job before it runs, and updateOutputFiles copies the paths the job recorded back onto the
 * summary.
 */
package com.zalmeto.framework.jobsubmission;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.framework.jobsubmission.dataservice.AbstractSummary;
import com.zalmeto.framework.jobsubmission.dataservice.Param;

import java.util.Map;

/**
 * Helper to make a job.
 *
 */
@ProviderType
public final class JobHelper {
    /**
     * The test run job type code
     */
    public static final String TEST_RUN_JOB_TYPE = "TEST_RUN_JOB";
    public static final String PROCEDURE_COMMENT = "PROCEDURE_COMMENT";

    private JobHelper() {
    }

    public static void initializeJob(final AbstractJob job,final AbstractSummary summary, final Map<String, Param> properties, 
			final Map<String, Param> fwProp, final Map<String, String> serverInfo, final String jsfPassword, final boolean isStandaloneJob) {
    	// Does nothing when job or summary is null; the properties map is stored by reference, so
    	// the entries added below become job parameters.
    	if (job != null && summary != null) {
    		job.setSubmitterName(summary.getUserName());
    		job.setId(summary.getId());
    		job.setJobName(summary.getName());
    		job.setProperties(properties);
    		job.setGlobalProperties(fwProp);
    		job.setJsfPassword(jsfPassword);
    		job.setServerInfo(serverInfo);
    		// For a child job, the parent's user id goes under userid, the parent's comments under
    		// PROCEDURE_COMMENT, and the parent id selects the working-directory folder.
    		if (summary.getParent() != null) {
    			final AbstractSummary summaryParent = summary.getParent();
    			final Param p = new Param(summaryParent.getUserId());
    			properties.put("userid", p);
    			job.setParentJobId(summaryParent.getId());
    			final Param pq = new Param(summaryParent.getComments());
    			properties.put(PROCEDURE_COMMENT, pq);
    		}
    		job.setStandaloneJob(isStandaloneJob);
    	}
    }
    
    /**
     * Updates output files on Summary.
     * note: if Job type is test run, output files containing "deploy.ser" are filtered out.
     * @param job
     * @param summary
     */
    public static void updateOutputFiles(final AbstractJob job, final AbstractSummary summary) {
    	if (job != null && summary != null) {
    		// Test-run summaries drop any path containing deploy.ser: [a.log, out/deploy.ser]
    		// becomes [a.log]; other types get every recorded path.
    		if (summary.getType().equals(TEST_RUN_JOB_TYPE)) {
    			summary.setOutputfiles(job.getOutputFiles().stream().filter(of -> !of.contains("deploy.ser")).toArray(String[]::new));
    		} else {
    			summary.setOutputfiles(job.getOutputFiles().toArray(new String[0]));
    		}
    	}
    }
}
