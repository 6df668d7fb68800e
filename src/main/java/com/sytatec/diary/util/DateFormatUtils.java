/*
 * Static helpers that format timestamps and dates with fixed SimpleDateFormat patterns, returning
 * empty text instead of throwing where a try block wraps the call. Each call builds its own
 * formatter, so no formatter is shared between threads.
 */
package com.sytatec.diary.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    /**
     * Minutes and seconds; hours are not shown.
     */
    public static String durationPattern = "mm:ss";

    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * pattern 可为null
     * @param ts 时间戳
     * @param pattern 格式化模式
     * @return 时间串
     */
    public static String formatTimestamp(String ts, String pattern) {
        String txt = "";
        // Null, empty or the literal text "null" all return an empty string.
        if (ts == null || ts.isEmpty() || ts.equals("null")) {
            return txt;
        }
        if (pattern == null || pattern.isEmpty()) {
            // Falls back to the same pattern held in dateTimePattern.
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            // The text is read as epoch milliseconds; non-numeric text throws and the empty string
            // is returned.
            long millis = Long.valueOf(ts);
            Date date = new Date(millis);
            txt = formatter.format(date);
        } catch (Exception ex) { }
        return txt;
    }

    public static String formatDate(Date date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String txt = "";
        try {
            txt = formatter.format(date);
        }catch (Exception ex) {

        }
        return txt;
    }

    public static String formatDotTimestamp(Date date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd.HHmmss");
        String txt = "";
        try {
            txt = formatter.format(date);
        }catch (Exception ex) {

        }
        return txt;
    }

    public static String formatFileStamp(Date date){
        // Used for recording file names; the underscore keeps the stamp free of separators unusual
        // in file names.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String txt = "";
        try {
            txt = formatter.format(date);
        }catch (Exception ex) {

        }
        return txt;
    }

    public static String formatDateShort(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
        // No try block here, so a null date throws to the caller.
        return formatter.format(date);
    }

    public static String formatDateSlash(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/M/d");
        return formatter.format(date);
    }

}
