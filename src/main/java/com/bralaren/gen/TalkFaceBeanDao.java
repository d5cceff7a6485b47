/*
 * Maps TalkFaceBean objects to rows of the TALK_FACE_BEAN table and back, as a greenDAO
 * AbstractDao keyed by a Long _id. createTable and dropTable manage the three-column schema. The
 * two bindValues overloads write an entity into a statement. readKey and the two readEntity
 * methods rebuild keys and entities from a cursor row. The gift list is not stored as rows of its
 * own: gift_valueConverter turns it into one string for the GIFT_VALUE column on write and back
 * into a list on read.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.utils.TalkFaceConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TalkFaceBeanDao extends AbstractDao<TalkFaceBean, Long> {
    /**
     * Same name as the quoted table in createTable and dropTable; a rename has to change all
     * three.
     */
    public static final String TABLENAME = "TALK_FACE_BEAN";
    /**
     * One converter instance is shared by both bindValues overloads and both readEntity methods,
     * so writing and reading go through the same list-to-string mapping.
     */
    private final TalkFaceConverter gift_valueConverter = new TalkFaceConverter();

    public static class Properties {
        /**
         * Ordinal n is cursor column offset+n and statement bind index n+1, for example
         * Gift_value: ordinal 2, cursor offset+2, bind 3. It must match the column order in
         * createTable.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Face_type_name = new Property(1, String.class, "face_type_name", false, "FACE_TYPE_NAME");
        public final static Property Gift_value = new Property(2, String.class, "gift_value", false, "GIFT_VALUE");
    }


    public TalkFaceBeanDao(DaoConfig config) {
        super(config);
    }

    public TalkFaceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TALK_FACE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"FACE_TYPE_NAME\" TEXT," + // 1: face_type_name
                "\"GIFT_VALUE\" TEXT);"); // 2: gift_value
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TALK_FACE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TalkFaceBean entity) {
        // The statement is reused, and null fields are skipped rather than bound, so clearing
        // first makes those slots NULL instead of the previous entity's values.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves slot 1 NULL, so INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite pick
            // the row id.
            stmt.bindLong(1, _id);
        }

        String face_type_name = entity.getFace_type_name();
        if (face_type_name != null) {
            stmt.bindString(2, face_type_name);
        }

        List<TalkFaceBean.GiftValueBean> gift_value = entity.getGift_value();
        if (gift_value != null) {
            // A null list is stored as NULL, not as a converted string; readEntity maps NULL back
            // to null, not to an empty list.
            stmt.bindString(3, gift_valueConverter.convertToDatabaseValue(gift_value));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TalkFaceBean entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String face_type_name = entity.getFace_type_name();
        if (face_type_name != null) {
            stmt.bindString(2, face_type_name);
        }

        List<TalkFaceBean.GiftValueBean> gift_value = entity.getGift_value();
        if (gift_value != null) {
            stmt.bindString(3, gift_valueConverter.convertToDatabaseValue(gift_value));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TalkFaceBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinals 0, 1, 2. The isNull check keeps the converter
        // from ever being called for a NULL column.
        TalkFaceBean entity = new TalkFaceBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // face_type_name
                cursor.isNull(offset + 2) ? null : gift_valueConverter.convertToEntityProperty(cursor.getString(offset + 2)) // gift_value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TalkFaceBean entity, int offset) {
        // Overwrites every field of an existing entity, nulls included, so no stale value from an
        // earlier row survives.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFace_type_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGift_value(cursor.isNull(offset + 2) ? null : gift_valueConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(TalkFaceBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TalkFaceBean entity) {
        // Tolerates a null entity, returning null.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TalkFaceBean entity) {
        // Unlike getKey, the entity must be non-null; false means no row id has been set yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
