/*
 * Opens the diary database once when the process starts and sets up the update checker, then
 * exposes the context and DAO session through static getters. Its static fields carry values
 * between screens and last as long as the process. A screen that reads one must expect the default
 * (null, "" or 0) if nothing has set it since the process began.
 */
package com.sytatec.diary.app;

import android.app.Application;
import android.content.Context;

import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.greendao.DaoMaster;
import com.sytatec.diary.greendao.DaoSession;
import com.sytatec.diary.util.OkGoUpdateHttp;
import com.xuexiang.xupdate.XUpdate;

/**
 * The application class the manifest names. It holds the app context and the values the
 * screens hand each other.
 */
public class AdApplication extends Application {
    private static Context context;
    private static DaoSession daoSession;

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
    /** The diary chosen on the home tab. */
    public static Diary mFocusModel;
    /** The entry being edited on the detail screen. */
    public static DiaryDetail mDiaryDetailBean;
    /** The entry whose audio blocks the audio list plays. */
    public static DiaryDetail mDiaryDetailAudio;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The one database of the app, opened once; the managers read and write through it.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "diary.db", null).getWritableDb()).newSession();
        // XUpdate checks for updates through OkGo.
        XUpdate.get().setIUpdateHttpService(new OkGoUpdateHttp());
    }

    /**
     * Null until onCreate has run.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The application context stays valid for the whole process; this returns null before
     * onCreate.
     */
    public static Context getContext() {
        return context;
    }
}
