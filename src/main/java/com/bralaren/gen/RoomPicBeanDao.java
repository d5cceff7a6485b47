/*
 * Maps RoomPicBean objects to the ROOM_PIC_BEAN table through greenDAO, keyed by a nullable Long
 * in column _id. The entity also carries a separate int id, stored in column ID, which is ordinary
 * data and not the key. All six columns share one order across Properties, CREATE TABLE, bind
 * parameters 1 to 6 and cursor columns offset to offset+5. updateKeyAfterInsert writes the
 * assigned row id into _id.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.baseKey.RoomPicBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ROOM_PIC_BEAN".
*/
public class RoomPicBeanDao extends AbstractDao<RoomPicBean, Long> {

    public static final String TABLENAME = "ROOM_PIC_BEAN";

    /**
     * Properties of entity RoomPicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the key; Id below maps to column ID and is a plain NOT NULL int, so the two must
         * not be swapped in queries.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Group_name = new Property(2, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Group_key = new Property(3, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(4, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(5, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
    }


    public RoomPicBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RoomPicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite fills the AUTOINCREMENT _id when it is left NULL. ID has no uniqueness
        // constraint, so several rows may share the same ID value.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_PIC_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"GROUP_NAME\" TEXT," + // 2: group_name
                "\"GROUP_KEY\" TEXT," + // 3: group_key
                "\"GROUP_VALUES\" TEXT," + // 4: group_values
                "\"GROUP_VALUES_ONE\" TEXT);"); // 5: group_values_one
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_PIC_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds _id, the int id and four text fields to parameters 1 to 6; null values stay NULL
     * because clearBindings runs first. The SQLiteStatement overload below must match it exactly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomPicBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // getId returns the int field, not the key. For example, an entity with _id 7 and id 3
        // binds 7 to parameter 1 and 3 to parameter 2.
        stmt.bindLong(2, entity.getId());
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(3, group_name);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(4, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(5, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(6, group_values_one);
        }
    }

    /**
     * Same binding, index for index, for the Android SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomPicBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getId());
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(3, group_name);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(4, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(5, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(6, group_values_one);
        }
    }

    /**
     * Reads the _id key column at offset; the ID column at offset + 1 plays no part here.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Constructor arguments follow the column order: _id, id, then the four group text fields.
     * NULL text becomes null, and id is read as a plain int.
     */
    @Override
    public RoomPicBean readEntity(Cursor cursor, int offset) {
        RoomPicBean entity = new RoomPicBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_key
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_values
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // group_values_one
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoomPicBean entity, int offset) {
        // set_id and setId write different fields: the key from column offset and the int from
        // offset + 1.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setGroup_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_key(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_values(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup_values_one(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * Stores the assigned row id in _id and leaves the int id untouched.
     */
    @Override
    protected final Long updateKeyAfterInsert(RoomPicBean entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RoomPicBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Checks the key field _id, not id; entity must be non-null.
     */
    @Override
    public boolean hasKey(RoomPicBean entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
