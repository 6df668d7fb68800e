/*
 * Formats a count of seconds as zero-padded minutes and seconds.
 */
package com.sytatec.diary.util;

public class TimeFormatUtils {
    public static String formatSeconds(int seconds) {
        // Example: 125 gives "02:05"; zero or negative gives "00:00", and minutes past 99 print
        // all their digits.
        if (seconds <= 0) {
            return "00:00";
        }
        String pre = "";
        int min = seconds / 60;
        if (min < 10) {
            pre += "0" + min + ":";
        } else {
            pre += min + ":";
        }
        int sec = seconds - min * 60;
        if (sec < 10) {
            pre += "0" + sec;
        } else {
            pre += sec;
        }
        return pre;
    }
}
