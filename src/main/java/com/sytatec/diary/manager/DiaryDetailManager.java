/*
 * Thin singleton over DiaryDetailBeanDao. Each call fetches the DAO from AdApplication's shared
 * session, so the manager holds no database state of its own. The Context passed to getInstance is
 * not kept.
 */
package com.sytatec.diary.manager;

import android.content.Context;

import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.greendao.DiaryDetailBeanDao;

import java.util.List;

/**
 * Reads and writes the diaries with their blocks through the app's one database session.
 */
public class DiaryDetailManager {
    private static DiaryDetailManager instance;

    /**
     * Synchronized so that two threads calling at once cannot create two instances; every call
     * after the first returns the same object.
     */
    public static synchronized DiaryDetailManager getInstance(Context context) {
        if (instance == null) {
            instance = new DiaryDetailManager();
        }
        return instance;
    }

    /**
     * Looked up on every call rather than cached, so it always uses the session AdApplication
     * currently returns.
     */
    private DiaryDetailBeanDao dao() {
        return AdApplication.getDaoSession().getDiaryDetailBeanDao();
    }

    public void insert(DiaryDetail diaryDetail) {
        // greenDAO writes the new row id into diaryDetail.
        dao().insert(diaryDetail);
    }

    public void remove(DiaryDetail diaryDetail) {
        // Deletes by the entity's id, so the entity must come from a load, a query or an earlier
        // insert.
        dao().delete(diaryDetail);
    }

    public List<DiaryDetail> loadAll() {
        return dao().loadAll();
    }

    /** The entry whose weather is the given timer key, null when none. */
    public DiaryDetail findByTimer(String timer) {
        // Filters on the WEATHER column. When several rows match, only the first one returned is
        // used; when none match, the result is null.
        List<DiaryDetail> list = dao().queryBuilder().where(DiaryDetailBeanDao.Properties.Weather.eq(timer)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The entries of one mood. */
    public List<DiaryDetail> findByType(String type) {
        // Exact match on the MOOD column.
        return dao().queryBuilder().where(DiaryDetailBeanDao.Properties.Mood.eq(type)).list();
    }
}
