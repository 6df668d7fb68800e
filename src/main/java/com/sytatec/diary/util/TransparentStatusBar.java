/*
 * Makes the status bar transparent and lets content draw behind it, using the Lollipop window API
 * on API 21 and later and the translucent-status flag on API 19 and 20.
 */
package com.sytatec.diary.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class TransparentStatusBar {

    public static void applyTransparent(Window window) {
        // A null window or a release older than API 19 is left as it is.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = window.getDecorView();
            // Content is laid out under the status bar; the light-status-bar flag takes effect
            // from API 23 and asks for dark icons.
            decor.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            // Flags are OR-ed in, so flags already on the window are kept.
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }
    }
}
