package com.zalmeto.eda.framework.jobsubmission.eventservice.interfaces;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.eda.framework.common.service.interfaces.IFrameworkService;

import java.io.Serializable;

/**
 * Service to send notification and updates to UI clients.
 *
 */
@ProviderType
public interface IEventService extends IFrameworkService {

    /**
     * Push an updated state for the specified job.
     *
     * @param jobId Job ID
     * @param state Current job state
     */
    void pushEvent(long jobId, String state);

    /**
     * Push a notification for the specified job, and store it for later retrieval.
     *
     * @param jobId Job ID
     * @param messageId User notification message ID
     * @param parameters Parameters to go with the message ID
     */
    void pushAndStoreEvent(long jobId, String messageId, Serializable... parameters);
}
