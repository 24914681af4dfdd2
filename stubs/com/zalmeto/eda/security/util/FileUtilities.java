package com.zalmeto.eda.security.util;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform's file utilities.
 */
public final class FileUtilities {

    private FileUtilities() {
    }

    /**
     * Creates the folder of that path and its parents.
     *
     * @return the folder
     * @throws IOException if it can't be created
     */
    public static File createFile(final String path) throws IOException {
        final File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder " + dir.getAbsolutePath());
        }
        return dir;
    }
}
