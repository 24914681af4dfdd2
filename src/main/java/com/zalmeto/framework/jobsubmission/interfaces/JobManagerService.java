/*
 * Declares the remote control surface for jobs and procedures. Starting or scheduling one returns
 * a Long summary id, and each later call (stop, kill, schedule update, property update, pause,
 * resume) is addressed by that id or by a list of such ids. Each method throws RemoteException
 * because the interface extends Remote, which lets it be exported over RMI.
 */
package com.zalmeto.framework.jobsubmission.interfaces;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.eda.framework.common.business.scheduler.Schedule;
import com.zalmeto.eda.framework.common.service.interfaces.IFrameworkService;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

@ProviderType
public interface JobManagerService extends IFrameworkService, Remote {
	
	/**
	 * jobParams is a raw Map, so its key and value types are not checked here.
	 */
	Long startJob(String jobName, Map jobParams, String backendUser, String realmName, String configId, String processName) 		
		throws RemoteException;
	
	void stopSummary(Long summaryId) throws RemoteException;
	
	void killSummary(Long summaryId) throws RemoteException;
	
	Long scheduleJob(String jobName, Map jobParams, Schedule schedule, String customName, String customerName, String user, String processName)
		throws RemoteException;	
	
	void updateScheduleJob(Long summaryId, Schedule schedule, String customName, String systemId) throws RemoteException;
	
	void updateProperties(Long summaryId, Map properties) throws RemoteException;	
	
	/**
	 * Procedures take a map of step details in place of job parameters.
	 */
	Long startProcedure(String procedureName, Map stepsDetails, String backendUser, String realmName, String configId, String processName)
		throws RemoteException;

	Long scheduleProcedure(String procedureName, Map stepsDetails, Schedule schedule, String backendUser, String realmName, String configId, String processName)
		throws RemoteException;

	void resumeProcedure(Long summaryId) throws RemoteException;
	
	/**
	 * The batch forms of resume and pause take a list of summary ids.
	 */
	void resumeProcedures(List<Long> summaryIds) throws RemoteException;  
		
	void pauseProcedure(Long summaryId) throws RemoteException;
	
	void pauseProcedures(List<Long> summaryIds) throws RemoteException;  
}
