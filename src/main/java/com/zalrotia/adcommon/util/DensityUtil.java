/*
 * Returns the screen width in raw pixels, not dp.
 */
package com.zalrotia.adcommon.util;

import android.content.Context;

public class DensityUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
