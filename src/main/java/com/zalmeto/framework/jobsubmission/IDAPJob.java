package com.zalmeto.framework.jobsubmission;

import aQute.bnd.annotation.ConsumerType;

/**
 * Represents a standard JSF Job.
 *
 */
@ConsumerType
public interface IDAPJob {

    /**
     * returns the unique id of the job
     * @return unique id of the job
     */
    Long getId();
    /**
     * Returns the job's type.
     *
     * @return Job's type
     */
    String getType();

    /**
     * Executes the job.
     *
     * @return true if job has executed successfully, false otherwise
     */
    boolean execute();

    /**
     * Returns whether a job can be stopped.
     *
     * @return true if job can be stopped, false otherwise
     */
    boolean isStoppable();

    /**
     * Stops the job.
     */
    void stop();

    /**
     * Method called when the job properties have been updated.
     */
    void propertiesUpdated();
}
