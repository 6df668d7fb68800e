/*
 * Maps ResultData objects to rows of the WORD_DATA_BEAN table and back. Each of the five columns
 * has one fixed position, and that position ties together the Properties ordinal, the CREATE TABLE
 * column order, the 1-based bind slot (position plus one) and the cursor offset read back.
 * Changing one of these without the others shifts values into the wrong fields. The column names
 * do not follow the getter names: title goes to NAME, content to WORD_NAME, date to RESULT and
 * location to IMAGE_PATH, with the id in _id.
 */
package com.sytatec.diary.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytatec.diary.viewmodel.ResultData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WordDataBeanDao extends AbstractDao<ResultData, Long> {

    public static final String TABLENAME = "WORD_DATA_BEAN";

    /**
     * Properties of the entity stored in this table.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, marked as primary key and mapped to the _id column; QueryBuilder conditions
         * built from these constants use the column name given last.
         */
        public final static Property Dbid = new Property(0, Long.class, "dbid", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property WordName = new Property(2, String.class, "wordName", false, "WORD_NAME");
        public final static Property Result = new Property(3, String.class, "result", false, "RESULT");
        public final static Property ImagePath = new Property(4, String.class, "imagePath", false, "IMAGE_PATH");
    }


    public WordDataBeanDao(DaoConfig config, com.sytatec.diary.greendao.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id an alias for the SQLite row id, so a row inserted with no
        // id gets the next number.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbid
                "\"NAME\" TEXT," + // 1: name
                "\"WORD_NAME\" TEXT," + // 2: wordName
                "\"RESULT\" TEXT," + // 3: result
                "\"IMAGE_PATH\" TEXT);"); // 4: imagePath
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResultData entity) {
        // Statements are reused across entities, so clearing first leaves a null field's slot as
        // NULL instead of a value left from the previous entity.
        stmt.clearBindings();

        // A null id is left unbound, so the insert stores NULL in _id and SQLite chooses the key.
        Long dbid = entity.getId();
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }

        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String wordName = entity.getContent();
        if (wordName != null) {
            stmt.bindString(3, wordName);
        }

        String result = entity.getDate();
        if (result != null) {
            stmt.bindString(4, result);
        }

        String imagePath = entity.getLocation();
        if (imagePath != null) {
            stmt.bindString(5, imagePath);
        }
    }

    /**
     * Same binding as the DatabaseStatement version above, for the raw SQLiteStatement path; both
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResultData entity) {
        stmt.clearBindings();

        Long dbid = entity.getId();
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }

        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String wordName = entity.getContent();
        if (wordName != null) {
            stmt.bindString(3, wordName);
        }

        String result = entity.getDate();
        if (result != null) {
            stmt.bindString(4, result);
        }

        String imagePath = entity.getLocation();
        if (imagePath != null) {
            stmt.bindString(5, imagePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the entity's start offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ResultData readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same code works
        // when other columns come before it; each NULL column becomes a null argument.
        ResultData entity = new ResultData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wordName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // result
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // imagePath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ResultData entity, int offset) {
        // Refreshes an existing object in place, using the same column-to-field mapping as the
        // binding above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ResultData entity, long rowId) {
        // rowId is the new row's SQLite row id, which equals _id here, so the object gets its
        // generated key back after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ResultData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResultData entity) {
        // Requires a non-null entity; true once an id has been set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls rewrite existing rows by key.
        return true;
    }
}
