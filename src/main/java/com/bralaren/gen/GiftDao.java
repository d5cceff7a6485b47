/*
 * Maps Gift objects to the GIFT table for greenDAO, with _id as an autoincrement primary key.
 * createTable and dropTable hold the DDL run by DaoMaster, bindValues copies an object's fields
 * into a statement, and readEntity builds or refreshes an object from a cursor row; all follow the
 * column order fixed in Properties. The gift_value list is not stored directly: GiftbeanConverter
 * turns it into text for one TEXT column on write and back into a list on read. After an insert,
 * updateKeyAfterInsert writes the new row id into the object, and getKey and hasKey rely on it.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.utils.GiftbeanConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GiftDao extends AbstractDao<Gift, Long> {

    public static final String TABLENAME = "GIFT";

    /**
     * Properties of entity Gift.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as primary key and named _id in lower case, unlike the other columns. The Long
         * type allows null, which bindValues leaves unbound.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Gift_group_id = new Property(1, String.class, "gift_group_id", false, "GIFT_GROUP_ID");
        public final static Property Gift_type_name = new Property(2, String.class, "gift_type_name", false, "GIFT_TYPE_NAME");
        public final static Property Gift_show = new Property(3, String.class, "gift_show", false, "GIFT_SHOW");
        /**
         * Declared as String because the column holds the converter's text, while the entity field
         * is a List of Gift.GiftValueBean.
         */
        public final static Property Gift_value = new Property(4, String.class, "gift_value", false, "GIFT_VALUE");
    }

    /** Converts gift_value between its list form and the stored string */
    private final GiftbeanConverter gift_valueConverter = new GiftbeanConverter();


    public GiftDao(DaoConfig config) {
        super(config);
    }
    
    public GiftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-increasing ids that are not reused after rows
        // are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"GIFT_GROUP_ID\" TEXT," + // 1: gift_group_id
                "\"GIFT_TYPE_NAME\" TEXT," + // 2: gift_type_name
                "\"GIFT_SHOW\" TEXT," + // 3: gift_show
                "\"GIFT_VALUE\" TEXT);"); // 4: gift_value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Gift entity) {
        // Cleared first so that null fields go in as NULL. When _id is null, parameter 1 is NULL,
        // and on insert SQLite assigns the next row id.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String gift_group_id = entity.getGift_group_id();
        if (gift_group_id != null) {
            stmt.bindString(2, gift_group_id);
        }
 
        String gift_type_name = entity.getGift_type_name();
        if (gift_type_name != null) {
            stmt.bindString(3, gift_type_name);
        }
 
        String gift_show = entity.getGift_show();
        if (gift_show != null) {
            stmt.bindString(4, gift_show);
        }
 
        List<Gift.GiftValueBean> gift_value = entity.getGift_value();
        if (gift_value != null) {
            // A null list is stored as NULL and never reaches the converter; a non-null list, even
            // an empty one, is converted to its text form.
            stmt.bindString(5, gift_valueConverter.convertToDatabaseValue(gift_value));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Gift entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; keep
        // the two in step.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String gift_group_id = entity.getGift_group_id();
        if (gift_group_id != null) {
            stmt.bindString(2, gift_group_id);
        }
 
        String gift_type_name = entity.getGift_type_name();
        if (gift_type_name != null) {
            stmt.bindString(3, gift_type_name);
        }
 
        String gift_show = entity.getGift_show();
        if (gift_show != null) {
            stmt.bindString(4, gift_show);
        }
 
        List<Gift.GiftValueBean> gift_value = entity.getGift_value();
        if (gift_value != null) {
            stmt.bindString(5, gift_valueConverter.convertToDatabaseValue(gift_value));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Gift readEntity(Cursor cursor, int offset) {
        // The converter only receives non-NULL text, so a NULL GIFT_VALUE yields a null list. With
        // offset 0 the list text is read from column 4.
        Gift entity = new Gift( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gift_group_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gift_type_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gift_show
            cursor.isNull(offset + 4) ? null : gift_valueConverter.convertToEntityProperty(cursor.getString(offset + 4)) // gift_value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Gift entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGift_group_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGift_type_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGift_show(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same NULL rule as the constructor form, applied to an existing object in place.
        entity.setGift_value(cursor.isNull(offset + 4) ? null : gift_valueConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Gift entity, long rowId) {
        // Example: inserting a Gift whose _id is null, which SQLite stores as row 12, sets _id to
        // 12 and returns 12, so the object now carries its key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Gift entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Gift entity) {
        // True once _id has been set, whether by updateKeyAfterInsert, by reading a row, or by
        // hand.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
