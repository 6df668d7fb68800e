// Stand-in for the calendar library's Utils (com.ldf.calendar, served by no registry): the
// dp-to-pixel conversion the screens use.
package com.ldf.calendar;

import android.content.Context;

public class Utils {

    /** dpi density-independent pixels in pixels of this screen, rounded to the nearest pixel. */
    public static int dpi2px(Context context, float dpi) {
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
