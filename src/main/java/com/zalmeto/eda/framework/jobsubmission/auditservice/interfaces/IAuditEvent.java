package com.zalmeto.eda.framework.jobsubmission.auditservice.interfaces;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Interface for Audit events
 *
 */
public interface IAuditEvent extends Serializable {

	/**
	 * Getter Id
	 * @return id guid
	 */
	String getId();

    /**
     * Getter Type
     * @return event type
     */
    String getEventType();

    /**
     * Getter Date
     * @return date time
     */
    Date getCreatedAt();

    /**
     * Getter Error Message
     * @return error message
     */
    String getErrorMessage();

    /**
     * Convert to Map of Object
     * @return Map of Object that represent this event
     */
	Map<String, Object> toMap();
}
