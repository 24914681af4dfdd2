package com.zalmeto.framework.jobsubmission.exception;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.eda.framework.errorhandling.interfaces.dto.ErrorCode;
import com.zalmeto.eda.framework.errorhandling.interfaces.exceptions.SystemException;
import com.zalmeto.framework.jobsubmission.JSFConstants;

@ProviderType
public class JSFException extends SystemException {
	private static final long serialVersionUID = 8034020211178921519L;

	/**
	 * Every constructor fixes the BACKEND environment and the JSF_ABBREV prefix;
	 * SYS_ERROR_CODE_NOT_FOUND is the default code.
	 */
	public JSFException() {
		super(ErrorCode.EnvironmentType.BACKEND, JSFConstants.JSF_ABBREV, JSFConstants.Code.SYS_ERROR_CODE_NOT_FOUND);
	}
	
	public JSFException(Exception e) {
		super(ErrorCode.EnvironmentType.BACKEND, JSFConstants.JSF_ABBREV, JSFConstants.Code.SYS_ERROR_CODE_NOT_FOUND, e);
	}

	/**
	 * The varargs values are passed on as error parameters for the given code.
	 */
	public JSFException(String errorCodeStr, String... errorParams) {
		super(ErrorCode.EnvironmentType.BACKEND, JSFConstants.JSF_ABBREV, errorCodeStr, errorParams);
	}

	public JSFException(String errorCodeStr, Throwable throwable, String... errorParams) {
		super(ErrorCode.EnvironmentType.BACKEND, JSFConstants.JSF_ABBREV, errorCodeStr, throwable, errorParams);
	}

	/**
	 * The message becomes the message of a new Exception passed as the cause, under the default code.
	 */
	@Deprecated
	public JSFException(String message) {
		super(ErrorCode.EnvironmentType.BACKEND, JSFConstants.JSF_ABBREV, JSFConstants.Code.SYS_ERROR_CODE_NOT_FOUND, new Exception(message));
	}

	@Deprecated
	public JSFException(String message, Exception e) {
		super(ErrorCode.EnvironmentType.BACKEND, JSFConstants.JSF_ABBREV, JSFConstants.Code.SYS_ERROR_CODE_NOT_FOUND, new Exception(message, e));
	}
}
