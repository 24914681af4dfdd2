/*
 * Sets and reads a client-side File, given either as a File or as a name.
 */
package com.zalmeto.framework.jobsubmission.interfaces;

import java.io.File;

public interface IClientFile {

	void setClientFile(File clientFile);
	
	void setClientFile(String clientFileName);
	
	File getClientFile();
	
}
