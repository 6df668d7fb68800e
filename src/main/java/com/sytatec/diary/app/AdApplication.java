package com.sytatec.diary.app;

import android.app.Application;
import android.content.Context;

/**
 * The application class the manifest names. It holds the app context and the values the
 * screens hand each other.
 */
public class AdApplication extends Application {
    private static Context context;

    /** The chosen mood, "0" to "7" ("" before one is chosen). */
    public static String mDiaryType = "";
    /** The day chosen on the home calendar, as DateFormatUtils.formatDate writes it. */
    public static String mSelectDate;
    /** The kind of block being added: text, image, audio or video. */
    public static String mSelectType;
    public static String mText;
    public static String mImagePath;
    public static String mAudioPath;
    public static String mVideoPath;
    /** The timer key of the diary last saved (its DiaryDetail's weather). */
    public static String mDiaryTimer;
    /** The added-time of the block being replaced, one per kind. */
    public static long mTimeMillisText;
    public static long mTimeMillisImage;
    public static long mTimeMillisAudio;
    public static long mTimeMillisVideo;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        com.xuexiang.xupdate.b_2.setHttpService(new com.sytatec.diary.util.OkGoUpdateHttp());
    }

    public static Context getContext() {
        return context;
    }
}
