package com.zalmeto.eda.framework.common.business.interfaces.file;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform's working directory base: holds the folder given to
 * setWorkingDirectory.
 */
public abstract class AbstractWorkingDirectory implements WorkingDirectory {
    private File workingDirectory;

    protected void setWorkingDirectory(final File workingDirectory) {
        this.workingDirectory = workingDirectory;
    }

    @Override
    public File getFile(final String name, final boolean failIfExist) throws IOException {
        final File file = new File(workingDirectory, name);
        if (failIfExist && file.exists()) {
            throw new IOException("File already exists: " + file.getAbsolutePath());
        }
        return file;
    }
}
