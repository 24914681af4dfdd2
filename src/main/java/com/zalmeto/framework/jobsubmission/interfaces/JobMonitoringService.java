/*
 * Declares the remote read-and-clear view over job and procedure summaries, their children and
 * their events. Lists come back as typed arrays, except the scheduled-job lists, which come back
 * as Lists. Paging uses a start index and a count, and a matching count method gives the total.
 * Every method can throw RemoteException, since the interface extends Remote for RMI export.
 */
package com.zalmeto.framework.jobsubmission.interfaces;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.eda.framework.common.service.interfaces.IFrameworkService;
import com.zalmeto.framework.jobsubmission.dataservice.AbstractSummary;
import com.zalmeto.framework.jobsubmission.dataservice.Event;
import com.zalmeto.framework.jobsubmission.dataservice.JobSummary;
import com.zalmeto.framework.jobsubmission.dataservice.ProcedureSummary;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

@ProviderType
public interface JobMonitoringService extends IFrameworkService, Remote {

	JobSummary[] listMasterJobs() throws RemoteException;
	
	ProcedureSummary[] listMasterProcedures() throws RemoteException;
	
	/**
	 * startIndex and count pick the page, and countMasterAbstractSummaries gives the total to page
	 * over.
	 */
	AbstractSummary[] listMasterAbstractSummaries(int startIndex, int count) throws RemoteException; 

	AbstractSummary[] listMasterAbstractSummaries(int startIndex, int count, String customerName) throws RemoteException;
	
	int countMasterAbstractSummaries() throws RemoteException;
	
	int countMasterAbstractSummaries(String customerName) throws RemoteException;

	/**
	 * Children are looked up by the parent summary id.
	 */
	JobSummary[] listChildJobs(long summaryId) throws RemoteException;	
	
	ProcedureSummary[] listChildProcedures(long summaryId) throws RemoteException;	
	
	JobSummary getJobSummary(Long summaryId) throws RemoteException;
	
	void clearJobs() throws RemoteException;
	
	/**
	 * Events are keyed by summary id, and clearEvents takes the same id.
	 */
	Event[] listEventForJob(long summaryId) throws RemoteException;
	
	void clearEvents(long summaryId) throws RemoteException;

	ProcedureSummary[] listProcedures() throws RemoteException;

	void clearProcedures() throws RemoteException;
	
	List<AbstractSummary> listScheduledJobs() throws RemoteException;
	
	List<AbstractSummary> listScheduledJobs(String customerName) throws RemoteException;

}
