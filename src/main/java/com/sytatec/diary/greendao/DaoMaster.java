/*
 * Builds and tears down the database schema for four entity tables and hands out sessions over it.
 * The static create and drop methods call each DAO's table method in the same order. The
 * constructors wrap the database and register the same four DAO classes, whose configs each new
 * session then copies. OpenHelper creates all tables when the database file is first made.
 * DevOpenHelper handles any version change by dropping every table and building them again, which
 * discards stored rows.
 */
package com.sytatec.diary.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes the helper call onUpgrade
     * with the old and new numbers on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DiaryDetailBeanDao.createTable(db, ifNotExists);
        FocusModelDao.createTable(db, ifNotExists);
        FreeNumberBeanDao.createTable(db, ifNotExists);
        WordDataBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DiaryDetailBeanDao.dropTable(db, ifExists);
        FocusModelDao.dropTable(db, ifExists);
        FreeNumberBeanDao.dropTable(db, ifExists);
        WordDataBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DiaryDetailBeanDao.class);
        registerDaoClass(FocusModelDao.class);
        registerDaoClass(FreeNumberBeanDao.class);
        registerDaoClass(WordDataBeanDao.class);
    }

    public DaoSession newSession() {
        // Defaults to a session-scoped identity cache, so within one session a given key maps to
        // one entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false because onCreate runs on a fresh database, where none of these tables exists
            // yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table absent from the old schema does not abort the upgrade;
            // onCreate then rebuilds all four tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
