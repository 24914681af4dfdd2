package com.zalmeto.framework.jobsubmission.exception;

import aQute.bnd.annotation.ProviderType;

import java.io.IOException;

/**
 * 
 * This exception is thrown to indicate that a file or folder with a
 * same name already exist
 * 
 */
@ProviderType
public class FileAlreadyExistException extends Exception {
	private static final long serialVersionUID = -686516798467638194L;

	public FileAlreadyExistException() {
	}

	/**
	 * The cause is typed as IOException, so only I/O failures wrap through this constructor.
	 */
	public FileAlreadyExistException(String message, IOException e) {
		super(message, e);
	}
}
