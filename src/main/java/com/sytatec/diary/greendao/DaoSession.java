/*
 * Creates a session that owns one DAO for each of the four tables and maps each entity class to
 * its DAO. For each DAO it takes the config the master registered, copies it and sets that copy's
 * identity scope to the requested type, so sessions do not share caches. The DAOs are then built
 * on those copies. The registry pairs DiaryDetail with DiaryDetailBeanDao, Diary with
 * FocusModelDao, Reminder with FreeNumberBeanDao and ResultData with WordDataBeanDao.
 */
package com.sytatec.diary.greendao;

import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.Reminder;
import com.sytatec.diary.viewmodel.ResultData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig diaryDetailConfig;
    private final DaoConfig focusModelConfig;
    private final DaoConfig freeNumberConfig;
    private final DaoConfig wordDataConfig;

    private final DiaryDetailBeanDao diaryDetailBeanDao;
    private final FocusModelDao focusModelDao;
    private final FreeNumberBeanDao freeNumberBeanDao;
    private final WordDataBeanDao wordDataBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // The map is keyed by the DAO classes the master registered; a class missing there makes
        // get return null and this line throw.
        diaryDetailConfig = daoConfigMap.get(DiaryDetailBeanDao.class).clone();
        diaryDetailConfig.initIdentityScope(type);

        focusModelConfig = daoConfigMap.get(FocusModelDao.class).clone();
        focusModelConfig.initIdentityScope(type);

        freeNumberConfig = daoConfigMap.get(FreeNumberBeanDao.class).clone();
        freeNumberConfig.initIdentityScope(type);

        wordDataConfig = daoConfigMap.get(WordDataBeanDao.class).clone();
        wordDataConfig.initIdentityScope(type);

        diaryDetailBeanDao = new DiaryDetailBeanDao(diaryDetailConfig, this);
        focusModelDao = new FocusModelDao(focusModelConfig, this);
        freeNumberBeanDao = new FreeNumberBeanDao(freeNumberConfig, this);
        wordDataBeanDao = new WordDataBeanDao(wordDataConfig, this);

        // Generic session calls such as insert or load find the DAO by the entity's class, so
        // these pairs decide which table each entity type goes to.
        registerDao(DiaryDetail.class,diaryDetailBeanDao);
        registerDao(Diary.class,focusModelDao);
        registerDao(Reminder.class,freeNumberBeanDao);
        registerDao(ResultData.class,wordDataBeanDao);
    }

    public DiaryDetailBeanDao getDiaryDetailBeanDao() {
        return diaryDetailBeanDao;
    }

    public FocusModelDao getFocusModelDao() {
        return focusModelDao;
    }

    public FreeNumberBeanDao getFreeNumberBeanDao() {
        return freeNumberBeanDao;
    }

}
