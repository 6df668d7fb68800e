/*
 * Starts an XUpdate check against the update URL stored in shared preferences under "update_url",
 * with a built-in default used when the key is absent.
 */
package com.sytatec.diary.util;

import android.content.Context;

import com.xuexiang.xupdate.XUpdate;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {

    private static Map<String, String> cache = new HashMap<>();

    private static final String TAG = UpdateChecker.class.getName();

    public static void checkUpdate(Context context, boolean tip) {
        // The URL is read on each call, so a changed preference applies to the next check.
        XUpdate.newBuild(context)
                .updateUrl((String) SharedPreferencesUtil.getParam("update_url",
                        "http://rest.apizza.net/mock/YOUR_PROJECT_ID/bqrjb/banbengenxin"))
                .update();
    }
}
