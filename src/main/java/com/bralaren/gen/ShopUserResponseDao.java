/*
 * Maps ShopUserResponse objects to an eleven-column SQLite table whose key is an auto-incremented
 * long _id. It holds nine nullable text columns and a boolean stored as a NOT NULL integer. Writes
 * go through the bindValues pair using bind indexes 1 to 11, and reads go through the readEntity
 * pair using cursor offsets 0 to 10, so indexes and offsets differ by one. When an entity is
 * inserted without an _id, SQLite supplies it and updateKeyAfterInsert stores it on the entity,
 * after which getKey and hasKey report it.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.ShopUserResponse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHOP_USER_RESPONSE".
*/
public class ShopUserResponseDao extends AbstractDao<ShopUserResponse, Long> {

    public static final String TABLENAME = "SHOP_USER_RESPONSE";

    /**
     * Properties of entity ShopUserResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The pk flag true on _id makes it the key; Id is an ordinary text column with no link to
         * _id in the schema.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Groupid = new Property(2, String.class, "groupid", false, "GROUPID");
        public final static Property Group_name = new Property(3, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Group_key = new Property(4, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(5, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(6, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(7, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        public final static Property Group_order = new Property(8, String.class, "group_order", false, "GROUP_ORDER");
        public final static Property Create_sys = new Property(9, String.class, "create_sys", false, "CREATE_SYS");
        /**
         * A primitive boolean cannot be null, which is why IS_CHECKED is declared NOT NULL and is
         * written and read with no null checks.
         */
        public final static Property IsChecked = new Property(10, boolean.class, "isChecked", false, "IS_CHECKED");
    }


    public ShopUserResponseDao(DaoConfig config) {
        super(config);
    }
    
    public ShopUserResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists true adds IF NOT EXISTS, making the create harmless on a database
        // that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When NULL is inserted into the INTEGER PRIMARY KEY AUTOINCREMENT column, SQLite assigns
        // a new id that is never an id of a row deleted earlier.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_USER_RESPONSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"GROUPID\" TEXT," + // 2: groupid
                "\"GROUP_NAME\" TEXT," + // 3: group_name
                "\"GROUP_KEY\" TEXT," + // 4: group_key
                "\"GROUP_VALUES\" TEXT," + // 5: group_values
                "\"GROUP_VALUES_ONE\" TEXT," + // 6: group_values_one
                "\"GROUP_VALUES_TWO\" TEXT," + // 7: group_values_two
                "\"GROUP_ORDER\" TEXT," + // 8: group_order
                "\"CREATE_SYS\" TEXT," + // 9: create_sys
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 10: isChecked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so no error is raised when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_USER_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopUserResponse entity) {
        // Bindings from the previous entity are cleared first; without this, a null field would be
        // written with the earlier entity's value instead of NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id is not bound, so NULL goes into the key column and SQLite generates the id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Strings are bound only when non-null, and every skipped index stays NULL. An entity with
        // only id set binds index 2 and leaves 3 to 10 NULL.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(4, group_name);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(5, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(6, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(7, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(8, group_values_two);
        }
 
        String group_order = entity.getGroup_order();
        if (group_order != null) {
            stmt.bindString(9, group_order);
        }
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(10, create_sys);
        }
        // Bound on every call because the column is NOT NULL; true becomes 1L and false 0L.
        stmt.bindLong(11, entity.getIsChecked() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload value for value and index for index; a column change
     * must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopUserResponse entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(4, group_name);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(5, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(6, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(7, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(8, group_values_two);
        }
 
        String group_order = entity.getGroup_order();
        if (group_order != null) {
            stmt.bindString(9, group_order);
        }
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(10, create_sys);
        }
        // Same boolean mapping as above: true binds 1L and false binds 0L at index 11.
        stmt.bindLong(11, entity.getIsChecked() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset 0, giving null for a NULL column, without building the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShopUserResponse readEntity(Cursor cursor, int offset) {
        // All eleven values are passed in column order, _id first, each read at offset plus its
        // ordinal.
        ShopUserResponse entity = new ShopUserResponse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_key
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // group_values
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // group_values_one
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // group_values_two
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // group_order
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // create_sys
            cursor.getShort(offset + 10) != 0 // isChecked
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShopUserResponse entity, int offset) {
        // Refreshes an existing object in place, overwriting every field including _id with the
        // row's values.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_key(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup_values(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroup_values_one(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroup_values_two(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroup_order(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreate_sys(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Nonzero becomes true and 0 becomes false, so a stored 1 reads as true.
        entity.setIsChecked(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShopUserResponse entity, long rowId) {
        // If the table's highest id so far is 2, inserting an entity with a null _id gives rowId
        // 3; the entity now holds 3 and hasKey turns true.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShopUserResponse entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShopUserResponse entity) {
        // getKey checks for null but this does not, so a null entity throws NullPointerException.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
