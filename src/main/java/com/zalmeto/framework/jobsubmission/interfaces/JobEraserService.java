package com.zalmeto.framework.jobsubmission.interfaces;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.eda.framework.common.service.interfaces.IFrameworkService;
import com.zalmeto.framework.jobsubmission.dataservice.AbstractSummary;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * As a Remote interface, every method must declare RemoteException to be exported over RMI.
 */
@ProviderType
public interface JobEraserService extends IFrameworkService, Remote {
	
	/* bulk removal of AbstractSummary object from database */
	void remove(Collection<AbstractSummary> summaries)throws RemoteException;
	
	/* check that all status of JobSummaries is allowed for deletion */
	boolean isRemovable(Collection<AbstractSummary> summaries)throws RemoteException;
	
	/* check that a status of the JobSummary is allowed for deletion */
	boolean isRemovable(AbstractSummary summary)throws RemoteException;
	
	/* removal of exactly one Job or Procedure */
	void remove(AbstractSummary summary)throws RemoteException;
	
}
