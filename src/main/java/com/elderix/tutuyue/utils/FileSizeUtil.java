/*
 * Adds up file lengths, walking folders recursively, and converts the byte total to the chosen
 * unit in steps of 1024.
 */
package com.elderix.tutuyue.utils;

import java.io.File;

public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file or folder in the unit given (1 B, 2 KB, 3 MB, 4 GB); 0 when it is missing.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        if (filePath == null) {
            return 0;
        }
        long size = sizeOf(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                // For example, 1,572,864 bytes gives 1536.0 KB or 1.5 MB.
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / (1024.0 * 1024);
            case SIZETYPE_GB:
                return size / (1024.0 * 1024 * 1024);
            // SIZETYPE_B and any unknown sizeType return plain bytes.
            default:
                return size;
        }
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be read, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
