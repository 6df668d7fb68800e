/*
 * Emptiness check that accepts null; text made only of spaces still counts as non-empty.
 */
package com.sytatec.diary.util;

public class StringUtils {

    /** True for null and for "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
