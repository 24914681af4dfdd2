package com.zalmeto.framework.jobsubmission.host;

import com.zalmeto.eda.framework.jobsubmission.eventservice.interfaces.IEventService;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the job server's event service: keeps the events and notifications pushed to it,
 * each as "jobId: state" or "jobId: messageId [parameters]".
 */
public class StubEventService implements IEventService {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<String> notifications = new CopyOnWriteArrayList<>();

    @Override
    public void pushEvent(final long jobId, final String state) {
        events.add(jobId + ": " + state);
    }

    @Override
    public void pushAndStoreEvent(final long jobId, final String messageId, final Serializable... parameters) {
        notifications.add(jobId + ": " + messageId + " " + Arrays.toString(parameters));
    }

    public List<String> getEvents() {
        return events;
    }

    public List<String> getNotifications() {
        return notifications;
    }
}
