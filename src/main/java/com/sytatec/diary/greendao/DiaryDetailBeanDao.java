/*
 * Stores DiaryDetail entities in one SQLite table through greenDAO. createTable and dropTable
 * manage the schema. The two bindValues overloads copy an entity into an insert or update
 * statement, and readKey and the readEntity overloads turn a cursor row back into an entity. All
 * of them share one column order, so the Properties ordinal, the bind index minus one and the
 * cursor offset must stay in step. The attachment list is the only non-string field:
 * attachmentsConverter turns it into text when writing and back into a list when reading.
 */
package com.sytatec.diary.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.entity.MediaItemListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * Maps DiaryDetail to the DIARY_DETAIL_BEAN table, keyed by the Long row id stored in the "_id"
 * column; the attachments go into one text column through MediaItemListConverter.
 */
public class DiaryDetailBeanDao extends AbstractDao<DiaryDetail, Long> {

    public static final String TABLENAME = "DIARY_DETAIL_BEAN";

    /**
     * Properties of the entity stored in this table.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 equal the cursor offsets used in readEntity and are one less than the
         * bind indexes in bindValues. Adding a column means changing all three together with
         * createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Weather = new Property(4, String.class, "weather", false, "WEATHER");
        public final static Property Mood = new Property(5, String.class, "mood", false, "MOOD");
        /**
         * Declared as String because the column holds the converter's text form, not the list
         * itself.
         */
        public final static Property Attachments = new Property(6, String.class, "attachments", false, "ATTACHMENTS");
    }

    /**
     * One converter per DAO instance, used in both directions: convertToDatabaseValue when binding
     * and convertToEntityProperty when reading.
     */
    private final MediaItemListConverter attachmentsConverter = new MediaItemListConverter();

    public DiaryDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite skips the statement when the table already exists instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite hand out ids that are not reused after a delete. Every
        // other column is nullable TEXT, which matches the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"DIARY_DETAIL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"DATE\" TEXT," + // 3: date
                "\"WEATHER\" TEXT," + // 4: weather
                "\"MOOD\" TEXT," + // 5: mood
                "\"ATTACHMENTS\" TEXT);"); // 6: attachments
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP fails when the table is missing; either way, all stored rows
        // are gone afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIARY_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the seven 1-based statement parameters in column order and skips null fields.
     * clearBindings runs first so that a skipped parameter stays NULL rather than keeping the
     * previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DiaryDetail entity) {
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so the insert writes NULL and SQLite assigns the
        // next row id.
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

        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(5, weather);
        }

        String mood = entity.getMood();
        if (mood != null) {
            stmt.bindString(6, mood);
        }

        // A null list is stored as NULL. An empty list still goes through the converter and is
        // stored as whatever text it returns.
        List<MediaItem> attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(7, attachmentsConverter.convertToDatabaseValue(attachments));
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for the platform statement
     * type. Change both together, or rows will differ depending on which statement type greenDAO
     * uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DiaryDetail entity) {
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

        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(5, weather);
        }

        String mood = entity.getMood();
        if (mood != null) {
            stmt.bindString(6, mood);
        }

        List<MediaItem> attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(7, attachmentsConverter.convertToDatabaseValue(attachments));
        }
    }

    /**
     * Reads only _id, found at offset; offset lets the entity's columns start partway through a
     * wider cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a fresh entity from seven consecutive columns starting at offset. Each column is
     * checked with isNull first, because getLong returns 0 for NULL; without the check, an unsaved
     * id would turn into 0. A NULL ATTACHMENTS column gives a null list, not an empty one.
     */
    @Override
    public DiaryDetail readEntity(Cursor cursor, int offset) {
        DiaryDetail entity = new DiaryDetail(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // weather
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mood
                cursor.isNull(offset + 6) ? null : attachmentsConverter.convertToEntityProperty(cursor.getString(offset + 6)) // attachments
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity, setting fields to null where the column is
     * NULL, so none of its previous state survives.
     */
    @Override
    public void readEntity(Cursor cursor, DiaryDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeather(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMood(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAttachments(cursor.isNull(offset + 6) ? null : attachmentsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
    }

    /**
     * greenDAO calls this after an insert with SQLite's row id. Writing that id into the entity is
     * what lets a later update or delete of the same object find its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DiaryDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity, whereas hasKey would throw on one.
     */
    @Override
    public Long getKey(DiaryDetail entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(DiaryDetail entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update existing rows of this table in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
