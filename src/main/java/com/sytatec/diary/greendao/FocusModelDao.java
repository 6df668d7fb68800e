/*
 * Persists Diary entities in a five-column table through greenDAO. createTable and dropTable shape
 * the schema. bindValues copies id, title, content, date and mood into statement parameters 1 to
 * 5, and readEntity and readKey read them back from cursor offsets 0 to 4. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity, and later deletes of that
 * object rely on it.
 */
package com.sytatec.diary.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytatec.diary.entity.Diary;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Diary to the FOCUS_MODEL table, keyed by the Long row id stored in the "_id" column.
 */
public class FocusModelDao extends AbstractDao<Diary, Long> {

    public static final String TABLENAME = "FOCUS_MODEL";

    /**
     * Properties of the entity stored in this table.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n here is cursor offset n and bind index n + 1. Date is the column
         * FocusModelManager.findByTimer matches against, and Mood the one findByType matches.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Mood = new Property(4, String.class, "mood", false, "MOOD");
    }

    public FocusModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is and no error is raised.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is typed INTEGER; the other four are nullable TEXT, so null fields can simply
        // be left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"FOCUS_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"DATE\" TEXT," + // 3: date
                "\"MOOD\" TEXT);"); // 4: mood
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored Diary row; without ifExists it fails on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOCUS_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings first, so a field that is null now does not inherit the previous entity's
     * bound value. Parameters are 1-based and follow the CREATE TABLE column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Diary entity) {
        stmt.clearBindings();

        // Leaving id unbound inserts NULL into _id, and SQLite then picks the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        String mood = entity.getMood();
        if (mood != null) {
            stmt.bindString(5, mood);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for SQLiteStatement; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Diary entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        String mood = entity.getMood();
        if (mood != null) {
            stmt.bindString(5, mood);
        }
    }

    /**
     * Cursor offset 0 relative to offset is _id; NULL becomes null rather than getLong's 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads five columns from offset to offset + 4 into a new Diary, mapping each NULL column to
     * null.
     */
    @Override
    public Diary readEntity(Cursor cursor, int offset) {
        Diary entity = new Diary(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // mood
        );
        return entity;
    }

    /**
     * Refreshes an existing Diary in place; fields whose column is NULL are set to null, not left
     * unchanged.
     */
    @Override
    public void readEntity(Cursor cursor, Diary entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMood(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Gives the caller's entity the id SQLite assigned, so the same object can later be deleted or
     * updated by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Diary entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(Diary entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null entity throws a NullPointerException here, unlike getKey.
     */
    @Override
    public boolean hasKey(Diary entity) {
        return entity.getId() != null;
    }

    /**
     * Allows greenDAO to update rows of this table in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
