/*
 * Procedure variant of AbstractSummary: it reports SummaryType.PROCEDURE and adds repository id,
 * last step and script fields, which are stored as given with no checks.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import aQute.bnd.annotation.ProviderType;

@ProviderType
public class ProcedureSummary extends AbstractSummary {
	
	public static final long serialVersionUID = 12340987L;
	private String repoId;
	private String lastStep;
	private String script;
	
	public String getRepoId() {
		return repoId;
	}
	public void setRepoId(String repoId) {
		this.repoId = repoId;
	}

	/**
	 * Fixed value, through which code holding an AbstractSummary tells this subclass apart from
	 * JobSummary.
	 */
	@Override
	public SummaryType getSummaryType(){
		return SummaryType.PROCEDURE;
	}

	public String getLastStep() {
		return lastStep;
	}

	public void setLastStep(String lastStep) {
		this.lastStep = lastStep;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}
}
