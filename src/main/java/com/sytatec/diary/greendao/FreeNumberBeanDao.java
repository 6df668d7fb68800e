/*
 * Persists Reminder entities in a four-column table through greenDAO. Id, title and content are
 * handled like the other DAOs, as nullable values bound only when set. The boolean flag is always
 * stored, as the integer 1 or 0 in a NOT NULL column, and read back as any non-zero value meaning
 * true. After an insert, the new row id is written back into the entity.
 */
package com.sytatec.diary.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytatec.diary.entity.Reminder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Reminder to the FREE_NUMBER_BEAN table, keyed by the Long row id stored in the "_id"
 * column.
 */
public class FreeNumberBeanDao extends AbstractDao<Reminder, Long> {

    public static final String TABLENAME = "FREE_NUMBER_BEAN";

    /**
     * Properties of the entity stored in this table.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        /**
         * A primitive boolean, so it has no null state, which is why the column is NOT NULL and is
         * always bound.
         */
        public final static Property Enabled = new Property(3, boolean.class, "enabled", false, "ENABLED");
    }

    public FreeNumberBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept and no error is raised.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ENABLED is INTEGER NOT NULL, so an insert without parameter 4 bound would fail. That is
        // why bindValues binds it unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_NUMBER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"ENABLED\" INTEGER NOT NULL);"); // 3: enabled
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_NUMBER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings first so that null title or content leave NULL rather than the previous
     * entity's values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Reminder entity) {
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
        // true becomes 1 and false 0; this is the only parameter bound with no null check.
        stmt.bindLong(4, entity.getEnabled() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload; the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Reminder entity) {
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
        stmt.bindLong(4, entity.getEnabled() ? 1L : 0L);
    }

    /**
     * _id sits at offset; NULL maps to null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * ENABLED is read with getShort and compared to 0, so any non-zero value, for example 2, reads
     * as true.
     */
    @Override
    public Reminder readEntity(Cursor cursor, int offset) {
        Reminder entity = new Reminder(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.getShort(offset + 3) != 0 // enabled
        );
        return entity;
    }

    /**
     * Refreshes an existing Reminder from the row, with the same non-zero rule for enabled.
     */
    @Override
    public void readEntity(Cursor cursor, Reminder entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnabled(cursor.getShort(offset + 3) != 0);
    }

    /**
     * Stores SQLite's row id in the entity so later deletes by key reach the right row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Reminder entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key.
     */
    @Override
    public Long getKey(Reminder entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once id is non-null; a null entity throws here.
     */
    @Override
    public boolean hasKey(Reminder entity) {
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
