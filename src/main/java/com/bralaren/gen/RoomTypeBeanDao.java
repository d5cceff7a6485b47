/*
 * Maps RoomTypeBean objects to the ROOM_TYPE_BEAN table through greenDAO without any primary key,
 * so the key type is Void. Each row holds only a NOT NULL int ID and a nullable GROUP_KEY, written
 * through parameters 1 and 2 and read from cursor columns offset and offset + 1. Because there is
 * no key, the key methods return null or false, and an insert writes nothing back to the entity.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.baseKey.RoomTypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ROOM_TYPE_BEAN".
*/
public class RoomTypeBeanDao extends AbstractDao<RoomTypeBean, Void> {

    public static final String TABLENAME = "ROOM_TYPE_BEAN";

    /**
     * Properties of entity RoomTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither property is flagged as key, so ID is an ordinary column here.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Group_key = new Property(1, String.class, "group_key", false, "GROUP_KEY");
    }


    public RoomTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RoomTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY or UNIQUE constraint is declared, so inserting the same entity twice
        // stores two identical rows, each with its own hidden SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_TYPE_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"GROUP_KEY\" TEXT);"); // 1: group_key
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomTypeBean entity) {
        stmt.clearBindings();
        // id is a primitive int and is always bound, 0 included.
        stmt.bindLong(1, entity.getId());
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(2, group_key);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomTypeBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(2, group_key);
        }
    }

    /**
     * There is no key column to read, so every row gives null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public RoomTypeBean readEntity(Cursor cursor, int offset) {
        RoomTypeBean entity = new RoomTypeBean( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // group_key
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoomTypeBean entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setGroup_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * The row id from SQLite is discarded because the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(RoomTypeBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(RoomTypeBean entity) {
        return null;
    }

    /**
     * Always false, so every entity counts as having no key.
     */
    @Override
    public boolean hasKey(RoomTypeBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
