package com.zalmeto.framework.jobsubmission.host;

import com.zalmeto.framework.jobsubmission.AbstractJob;
import com.zalmeto.framework.jobsubmission.exception.JSFException;
import com.zalmeto.framework.jobsubmission.interfaces.JobRegistryService;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the job server's registry service: keeps the job classes registered with it, by
 * class name, and drops them on unregister.
 */
public class StubJobRegistryService implements JobRegistryService {
    private final Map<String, Class<? extends AbstractJob>> jobs = new ConcurrentHashMap<>();

    @Override
    public void register(final Class<? extends AbstractJob> job) {
        jobs.put(job.getName(), job);
    }

    @Override
    public void unregister(final Class<? extends AbstractJob> job) {
        jobs.remove(job.getName());
    }

    /**
     * @return a new instance of the job class registered under that name, null when there is none
     */
    @Override
    public AbstractJob getJob(final String jobName) {
        final Class<? extends AbstractJob> job = jobs.get(jobName);
        try {
            return job != null ? job.getDeclaredConstructor().newInstance() : null;
        } catch (ReflectiveOperationException ex) {
            throw new JSFException(ex);
        }
    }

    @Override
    public Set<String> listJobNames() {
        return new TreeSet<>(jobs.keySet());
    }
}
