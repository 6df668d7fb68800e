/*
 * Every call opens the same private file through the application context. setParam picks the typed
 * put from the value's runtime class, and getParam picks the typed get from the default's class,
 * so a key must be read with a default of the type it was written with.
 */
package com.zalrotia.adcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytatec.diary.app.AdApplication;

/**
 * The app's settings; each value is stored and read by the type of the value or default given.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";
    private static final String AUDIO_RECODER_COUNT = "audio_recoder_count";
    private static final String PAY_SUCCESS = "pay_success";

    private static SharedPreferences preferences() {
        return AdApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = preferences().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types fall back to text: a Double 1.5 is stored as "1.5", and null is stored
            // as "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk later, but the in-memory copy updates at once, so an immediate
        // getParam sees the new value.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = preferences();
        if (defaultObject instanceof Integer) {
            // A key stored under another type makes the typed getter throw ClassCastException.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    public static int getAudioRecoderCount() {
        // The Integer default routes the read to getInt, so the result is always an Integer.
        return (Integer) getParam(AUDIO_RECODER_COUNT, 0);
    }

    public static void setAudioRecoderCount(int count) {
        setParam(AUDIO_RECODER_COUNT, count);
    }

    /** Records a successful payment. */
    public static void alipaySuccess() {
        setParam(PAY_SUCCESS, true);
    }
}
