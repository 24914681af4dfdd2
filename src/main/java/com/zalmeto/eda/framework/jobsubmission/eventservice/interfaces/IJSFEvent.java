/*
 * Contract for events carried to client UIs, adding fixed context, topic and job-id key strings.
 */
package com.zalmeto.eda.framework.jobsubmission.eventservice.interfaces;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.eda.framework.eventing.interfaces.IEDAEvent;

/**
 * Event DTO to transport information to clients.
 *
 */
@ProviderType
public interface IJSFEvent extends IEDAEvent {

    String JSF_CONTEXT = "jsf";
    String TOPIC_NAME = "com/zalmeto/eda/event/jsf";
    String JOB_ID = "job_id";

    /**
     * Renders this event as a string for delivery.
     */
    String toEventString();

}
