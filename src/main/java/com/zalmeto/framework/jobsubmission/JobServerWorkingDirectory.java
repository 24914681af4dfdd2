/*
 * Working directory placed under a root folder: one constructor uses root/jobId, the other
 * root/parentJobId/jobName, and both create that path through FileUtilities.createFile before
 * registering it with the base class.
 */
package com.zalmeto.framework.jobsubmission;

import com.zalmeto.eda.framework.common.business.interfaces.file.AbstractWorkingDirectory;
import com.zalmeto.eda.security.util.FileUtilities;

import java.io.File;
import java.io.IOException;

/**
 * Job working directory for the eSMS implementation
 *
 */
public class JobServerWorkingDirectory extends AbstractWorkingDirectory {

    public JobServerWorkingDirectory(final String rootDirectory, final long jobId) throws IOException {
    setWorkingDirectory(FileUtilities.createFile(rootDirectory + File.separator + jobId));
 }

    /**
     * With root work, parent 7 and name export, the directory is work/7/export.
     */
    public JobServerWorkingDirectory(final String rootDirectory, final long parentJobId, final String jobName)
        throws IOException {
    setWorkingDirectory(FileUtilities
        .createFile(rootDirectory + File.separator + parentJobId + File.separator + jobName));
    }
}
