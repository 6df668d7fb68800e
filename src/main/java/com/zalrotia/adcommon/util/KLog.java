/*
 * Forwards error messages unchanged to Android's Log.e.
 */
package com.zalrotia.adcommon.util;

import android.util.Log;

public class KLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
