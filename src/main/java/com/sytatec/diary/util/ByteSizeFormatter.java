/*
 * Formats a byte count with binary units and one decimal place above bytes.
 */
package com.sytatec.diary.util;

public class ByteSizeFormatter {
    public static String formatSize(long size) {
        // Example: 512 gives "512B", 1536 gives "1.5KB"; String.format uses the default locale, so
        // the decimal separator can differ.
        return (size < 1024.0) ? (size + "B") :
                ((size < (1024.0 * 1024)) ? String.format("%.1f", size / 1024.0) + "KB" :
                        ((size < (1024.0 * 1024 * 1024)) ?
                                String.format("%.1f", size / (1024.0 * 1024)) + "MB" :
                                String.format("%.1f", size / (1024.0 * 1024 * 1024)) + "GB"
                        ));
    }
}
