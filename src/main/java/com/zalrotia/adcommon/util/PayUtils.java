/*
 * A single in-memory payment flag, false again on each launch.
 */
package com.zalrotia.adcommon.util;

public class PayUtils {
    /** False until a payment answer says otherwise. */
    public static boolean isPay = false;
}
