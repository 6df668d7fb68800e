/*
 * Singleton front for FocusModelDao. It fetches the DAO from AdApplication's shared session on
 * every call, so it keeps no state of its own. The Context argument is not stored.
 */
package com.sytatec.diary.manager;

import android.content.Context;

import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.greendao.FocusModelDao;

import java.util.List;

/**
 * Reads and writes the diaries the home tab lists through the app's one database session.
 */
public class FocusModelManager {
    private static FocusModelManager instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized FocusModelManager getInstance(Context context) {
        if (instance == null) {
            instance = new FocusModelManager();
        }
        return instance;
    }

    /**
     * Fetched afresh on each call instead of being held in a field.
     */
    private FocusModelDao dao() {
        return AdApplication.getDaoSession().getFocusModelDao();
    }

    public void insert(Diary diary) {
        // On return, diary holds the row id SQLite assigned.
        dao().insert(diary);
    }

    public void remove(Diary diary) {
        // Removes the row by diary's id, which must already be set.
        dao().delete(diary);
    }

    public List<Diary> loadAll() {
        return dao().loadAll();
    }

    /** The entry whose date is the given timer key, null when none. */
    public Diary findByTimer(String timer) {
        // Matches the DATE column exactly. Only the first match is returned, and null when there
        // is none.
        List<Diary> list = dao().queryBuilder().where(FocusModelDao.Properties.Date.eq(timer)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The diaries of one mood. */
    public List<Diary> findByType(String type) {
        // Exact match on the MOOD column.
        return dao().queryBuilder().where(FocusModelDao.Properties.Mood.eq(type)).list();
    }
}
