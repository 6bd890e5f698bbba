package com.belvirex.common.util;

import java.io.File;

/**
 * File deletion helpers.
 */
public class MyFileUtil {

    public static boolean isFileExits(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            cleanDirectory(file);
        }
        return file.delete();
    }

    /** Deletes everything inside the folder, keeping the folder. */
    public static void cleanDirectory(File directory) {
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFile(file);
        }
    }
}
