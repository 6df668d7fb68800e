/*
 * Holds one preference key and one process-wide flag that starts false on each launch.
 */
package com.zalrotia.adcommon.config;

public class AdConfig {
    /** The stored flag that says whether the comment dialog is still to be offered. */
    public static final String COMMENT_DIALOG_KEY = "comment_dialog";
    /** Set once WeChat answers that a payment succeeded. */
    public static boolean wxPaySuccess = false;
}
