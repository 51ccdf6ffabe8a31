// litesuits-common (LiteSuits android-common, not served): the one file helper the older app calls.
package com.litesuits.common.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {
    /** Deletes a file, or a directory with everything in it; fails when it does not exist or cannot be deleted. */
    public static void forceDelete(File file) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) throw new IOException("Failed to list contents of " + file);
            for (File child : children) forceDelete(child);
        }
        if (!file.delete()) {
            if (!file.exists()) throw new FileNotFoundException("File does not exist: " + file);
            throw new IOException("Unable to delete file: " + file);
        }
    }
}
