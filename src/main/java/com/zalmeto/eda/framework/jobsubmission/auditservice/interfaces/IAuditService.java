package com.zalmeto.eda.framework.jobsubmission.auditservice.interfaces;

/**
 * Interface for auditing services
 *
 */
public interface IAuditService {
	/**
	 * Initialize this service and ready to receive the event
	 */
	void init();

    /**
     * Clean up the service
     * Should be called when shutting down
     */
    void destroy();

    /**
     *  Receive the event and treat it
     * @param event audit event
     */
    void audit(IAuditEvent event);
}
