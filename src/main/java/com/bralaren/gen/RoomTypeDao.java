/*
 * Maps RoomType objects to the ROOM_TYPE table through greenDAO, keyed by a nullable Long id kept
 * in column _id. The columns run _id, GROUP_KEY, three GROUP_VALUES text columns and finally the
 * NOT NULL TYPE_ID. That order is shared by the Properties ordinals, CREATE TABLE, bind parameters
 * 1 to 6 and cursor columns offset to offset+5. After an insert, updateKeyAfterInsert copies the
 * new row id into id.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.RoomType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ROOM_TYPE".
*/
public class RoomTypeDao extends AbstractDao<RoomType, Long> {

    public static final String TABLENAME = "ROOM_TYPE";

    /**
     * Properties of entity RoomType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Field id maps to column _id and is the key; TYPE_ID is a separate int column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Group_key = new Property(1, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(2, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(3, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(4, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        /**
         * Last ordinal, 5, so it is bound as parameter 6 and read from offset + 5.
         */
        public final static Property Type_id = new Property(5, int.class, "type_id", false, "TYPE_ID");
    }


    public RoomTypeDao(DaoConfig config) {
        super(config);
    }
    
    public RoomTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Leaving _id NULL on insert lets SQLite assign the next AUTOINCREMENT id; TYPE_ID must
        // always have a value.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_KEY\" TEXT," + // 1: group_key
                "\"GROUP_VALUES\" TEXT," + // 2: group_values
                "\"GROUP_VALUES_ONE\" TEXT," + // 3: group_values_one
                "\"GROUP_VALUES_TWO\" TEXT," + // 4: group_values_two
                "\"TYPE_ID\" INTEGER NOT NULL );"); // 5: type_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_TYPE\"";
        db.execSQL(sql);
    }

    /**
     * Binds the key and the four text fields only when non-null, then binds type_id
     * unconditionally. clearBindings runs first so values from a previous entity cannot leak into
     * null fields. The SQLiteStatement overload below must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomType entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(2, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(3, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(4, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(5, group_values_two);
        }
        // Bound last because TYPE_ID is the last column; for example, type_id 2 goes to parameter
        // 6 as 2L.
        stmt.bindLong(6, entity.getType_id());
    }

    /**
     * Same binding, index for index, for the Android SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomType entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(2, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(3, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(4, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(5, group_values_two);
        }
        stmt.bindLong(6, entity.getType_id());
    }

    /**
     * Reads the _id key at offset; a NULL there gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Arguments follow the column order with type_id last; with offset 0, group_values_two comes
     * from column 4 and type_id from column 5.
     */
    @Override
    public RoomType readEntity(Cursor cursor, int offset) {
        RoomType entity = new RoomType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_values
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_values_one
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_values_two
            cursor.getInt(offset + 5) // type_id
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity, id included, using the same offsets as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, RoomType entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_values(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_values_one(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_values_two(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType_id(cursor.getInt(offset + 5));
     }
    
    /**
     * Stores the new row id in id and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(RoomType entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RoomType entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * entity must be non-null; returns true once id is set, by hand or after an insert.
     */
    @Override
    public boolean hasKey(RoomType entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
