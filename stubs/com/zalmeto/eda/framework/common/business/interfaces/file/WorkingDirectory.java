package com.zalmeto.eda.framework.common.business.interfaces.file;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform's working directory of a job.
 */
public interface WorkingDirectory {

    /**
     * Gives the file of that name in the working directory.
     *
     * @throws IOException if failIfExist is set and the file exists
     */
    File getFile(String name, boolean failIfExist) throws IOException;
}
