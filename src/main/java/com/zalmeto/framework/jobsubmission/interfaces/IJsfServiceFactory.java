/*
 * Extends the framework service factory with string keys for connection settings: URI, host, plain
 * and TLS ports, and protocol.
 */
package com.zalmeto.framework.jobsubmission.interfaces;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.eda.framework.common.service.interfaces.IFrameworkServiceFactory;

@ProviderType
public interface IJsfServiceFactory extends IFrameworkServiceFactory {
	static final String URI_KEY = "uri.key";
	
	static final String HOST_KEY = "host.key";
	
	static final String PORT_KEY = "port.key";
	
	static final String PORT_TLS_KEY = "tls.port.key";
	
	static final String PROTOCOL_KEY = "protocol.key";
	
}
