/*
 * Sets and reads a server-side File, given either as a File or as a name.
 */
package com.zalmeto.framework.jobsubmission.interfaces;

import java.io.File;

public interface IServerFile {
	
	void setServerFile(File serverFile);
	
	void setServerFile(String serverFileName);
	
	File getServerFile();

}
