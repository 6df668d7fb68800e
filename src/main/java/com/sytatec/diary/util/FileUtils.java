/*
 * File helpers: turning an existing path into a file URI string and formatting sizes with binary
 * units.
 */
package com.sytatec.diary.util;

import android.net.Uri;

import java.io.File;

public class FileUtils {
    public static String fileToUri(String path) {
        File file = new File(path);
        if (file.exists()) {
            return Uri.parse("file://" + file.getAbsolutePath()).toString();
        }
        return path;
    }

    public static String formatFileLength(File file) {
        return formatFileSize(file.length());
    }

    public static String formatFileSize(long size) {
        // Example: 1048576 bytes gives "1.0MB"; values below 1024 print as whole bytes.
        return (size < 1024.0) ? (size + "B") :
                ((size < (1024.0 * 1024)) ? String.format("%.1f", size / 1024.0) + "KB" :
                        ((size < (1024.0 * 1024 * 1024)) ?
                                String.format("%.1f", size / (1024.0 * 1024)) + "MB" :
                                String.format("%.1f", size / (1024.0 * 1024 * 1024)) + "GB"
                        ));
    }
}
