/*
 * Serializable pair of path strings, one client-side and one server-side, each settable from a
 * File, stored as its absolute path, or from a raw string, with null files giving null paths.
 * Storage viewers see both paths through the Viewable fields.
 */
package com.zalmeto.framework.jobsubmission;

import com.zalmeto.eda.framework.storage.interfaces.annotation.Viewable;
import com.zalmeto.framework.jobsubmission.interfaces.IClientFile;
import com.zalmeto.framework.jobsubmission.interfaces.IServerFile;

import java.io.File;
import java.io.Serializable;

/**
 * {@link Serializable} file.
 *
 */
public class JsfFile implements IClientFile, IServerFile, Serializable {

	private static final long serialVersionUID = -7285534082732073883L;
	
	@Viewable
	private String clientPath;
	@Viewable
	private String serverPath;
	
	public JsfFile() {
		this.clientPath = null;
		this.serverPath = null;
	}
	
	/**
	 * A null file leaves the client path null instead of failing.
	 */
	public JsfFile(File clientFile) {
		this.clientPath = (clientFile != null)?clientFile.getAbsolutePath():null;
		this.serverPath = null;
	}
	
	public JsfFile(String clientPath) {
		this.clientPath = clientPath;
		this.serverPath = null;
	}

	public String getClientPath() {
		return clientPath;
	}

	public void setClientPath(String clientPath) {
		this.clientPath = clientPath;
	}

	public String getServerPath() {
		return serverPath;
	}

	public void setServerPath(String serverPath) {
		this.serverPath = serverPath;
	}

	@Override
	public void setServerFile(File file) {
		this.serverPath = (file != null)?file.getAbsolutePath():null;
	}

	@Override
	public void setServerFile(String path) {
		this.serverPath = path;
	}

	@Override
	public File getServerFile() {
		// Relative paths set as strings resolve against the process working directory when read,
		// not when stored; an unset path yields null.
		return (serverPath!=null)?(new File(serverPath).getAbsoluteFile()):null;
	}
	
	@Override
	public void setClientFile(File file) {
		this.clientPath = (file != null)?file.getAbsolutePath():null;
	}

	@Override
	public void setClientFile(String path) {
		this.clientPath = path;
	}

	@Override
	public File getClientFile() {
		// Same as getServerFile but for the client path, returning null when unset.
		return (clientPath!=null)?(new File(clientPath).getAbsoluteFile()):null;
	}
}
