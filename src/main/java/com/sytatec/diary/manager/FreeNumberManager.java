/*
 * Singleton that passes inserts, deletes and full loads of Reminder straight to FreeNumberBeanDao.
 * It takes the DAO from AdApplication's session on each call. The Context argument is not kept.
 */
package com.sytatec.diary.manager;

import android.content.Context;

import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.Reminder;
import com.sytatec.diary.greendao.FreeNumberBeanDao;

import java.util.List;

/**
 * Reads and writes the per-phone Reminders through the app's one database session.
 */
public class FreeNumberManager {
    private static FreeNumberManager instance;

    /**
     * Synchronized lazy creation, so at most one instance exists.
     */
    public static synchronized FreeNumberManager getInstance(Context context) {
        if (instance == null) {
            instance = new FreeNumberManager();
        }
        return instance;
    }

    private FreeNumberBeanDao dao() {
        return AdApplication.getDaoSession().getFreeNumberBeanDao();
    }

    public void insert(Reminder reminder) {
        // Sets reminder's id to the new row id.
        dao().insert(reminder);
    }

    public void remove(Reminder reminder) {
        // Deletes by id, so reminder must already have one.
        dao().delete(reminder);
    }

    public List<Reminder> loadAll() {
        return dao().loadAll();
    }
}
