/*
 * Shows a short toast on the application context, so no activity is needed.
 */
package com.zalrotia.adcommon.util;

import android.widget.Toast;

import com.sytatec.diary.app.AdApplication;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(AdApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
