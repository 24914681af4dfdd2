/*
 * Declares the storage contract for job summaries and the records tied to them (events, files,
 * results and parameter maps), each reached by a summary id or its own id. Summaries carry a
 * parent link, so callers list master summaries and then walk down through their children.
 * Overloads narrow a query by status codes, a customer name or a paging window, and the
 * Class-typed variants return summaries already typed to an AbstractSummary subtype.
 */
package com.zalmeto.framework.jobsubmission.dataservice.interfaces;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.framework.jobsubmission.dataservice.AbstractSummary;
import com.zalmeto.framework.jobsubmission.dataservice.Event;
import com.zalmeto.framework.jobsubmission.dataservice.ParamMap;
import com.zalmeto.framework.jobsubmission.dataservice.Result;

import java.util.Collection;
import java.util.Date;
import java.util.List;

@ProviderType
public interface IDataService {
	
	<T extends AbstractSummary> T getSummary(long sumId, Class<T> clazz);
	
	AbstractSummary getSummary(long sumId);
	
	<T extends AbstractSummary> T addSummary(T sum);
	
	void removeSummary(AbstractSummary sum);
	
	void updateSummary(AbstractSummary sum);
	
	void clearSummaries();
	
	/**
	 * Status codes are Integers, and every status filter in this interface takes them as a List.
	 */
	void clearSummaries(List<Integer> jobStatus);
	
	Collection<AbstractSummary> listMasterSummaries();
	
	int countMasterSummaries();
	
	int countMasterSummaries(String customerName);
	
	/**
	 * startIndex and count select one page of master summaries, and countMasterSummaries gives the
	 * total to page over.
	 */
	Collection<AbstractSummary> listMasterSummaries(int startIndex, int count); 
	
	Collection<AbstractSummary> listMasterSummaries(int startIndex, int count, String customerName); 
	
	<T extends AbstractSummary> Collection<T> listMasterSummaries(Class<T> clazz);
	
	<T extends AbstractSummary> Collection<T> listMasterSummaries(Class<T> clazz, String customerName);
	
	Collection<AbstractSummary> listChildSummaries(long parentId);
	
	<T extends AbstractSummary> Collection<T> listChildSummaries(long parentId, Class<T> clazz);
	
	Collection<AbstractSummary> listSummariesByStatus(List<Integer> status);
	
	Collection<AbstractSummary> listSummariesByStatus(List<Integer> status, String customerName);
	
	<T extends AbstractSummary> Collection<T> listSummariesByStatus(List<Integer> status, Class<T> clazz);
	
	Event addEvent(Event event);
	
	void clearEvents(long summaryId);
	
	Collection<Event> listEvents(long summaryId);
	
	void updateEvent(Event event);
	
	void clearFiles(long summaryId);
	
	void clearFile(long summaryId, String type);
	
	void clearSummariesById(List<Long> summaryIdList);
	
	/**
	 * Combines a parent id, status codes and a date in one child query.
	 */
	List<AbstractSummary> listChildSummaries(long summaryId, List<Integer> status, Date filterDate);
	
	ParamMap addSummaryParams(ParamMap summaryParams);
	
	void clearSummaryParamsById(List<Long> paramMapIdList);
	
	ParamMap getSummaryParams(long paramMapId);
	
	void updateSummaryParams(ParamMap summaryParams);
	
	List<AbstractSummary> listScheduledJobs();
	
	List<AbstractSummary> listScheduledJobs(String customerName);
	
	List<AbstractSummary> listScheduledJobsByStatus(List<Integer> status);
	
	List<AbstractSummary> listScheduledJobsByStatus(List<Integer> status, String customerName);
	
	Collection<AbstractSummary> listRunningJobs();

	Result addResult(Result result);

	Collection<Result> listResults(long sumId);

	void clearResults(long sumId);
}
