/*
 * Keeps job classes by name. register and unregister take AbstractJob subclasses, getJob returns
 * an AbstractJob by its name, and listJobNames gives the names currently known.
 */
package com.zalmeto.framework.jobsubmission.interfaces;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.eda.framework.common.service.interfaces.IFrameworkService;
import com.zalmeto.framework.jobsubmission.AbstractJob;

import java.util.Set;

@ProviderType
public interface JobRegistryService extends IFrameworkService {

	void register(Class<? extends AbstractJob> job);

	void unregister(Class<? extends AbstractJob> job);

	AbstractJob getJob(String jobName);

	Set<String> listJobNames();

}
