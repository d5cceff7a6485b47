/*
 * Maps LoginStateBean objects to LOGIN_STATE_BEAN, a table with one required integer ID followed
 * by seven optional text columns. Each method relies on position rather than name, so several
 * things must stay aligned: the Properties ordinals, the CREATE TABLE order, bind indexes 1 to 8
 * and cursor positions offset to offset + 7. The table has no primary key and the DAO's key type
 * is Void, so no row is identified by key here, and ID is plain data.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.baseKey.LoginStateBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOGIN_STATE_BEAN".
*/
public class LoginStateBeanDao extends AbstractDao<LoginStateBean, Void> {

    public static final String TABLENAME = "LOGIN_STATE_BEAN";

    /**
     * Properties of entity LoginStateBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ID is a primitive int, so it can never be null in Java. The column is NOT NULL to match,
         * and the methods below bind and read it without null checks.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Group_name = new Property(1, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Group_key = new Property(2, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(3, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(4, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(5, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        public final static Property Group_order = new Property(6, String.class, "group_order", false, "GROUP_ORDER");
        public final static Property Create_sys = new Property(7, String.class, "create_sys", false, "CREATE_SYS");
    }


    /**
     * DaoConfig carries the table and column setup that the base class works from. The second
     * constructor also ties the DAO to the DaoSession passed in.
     */
    public LoginStateBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LoginStateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID has a constraint, and it is not a primary key, so the table accepts duplicate
        // IDs. The text columns all accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_STATE_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"GROUP_NAME\" TEXT," + // 1: group_name
                "\"GROUP_KEY\" TEXT," + // 2: group_key
                "\"GROUP_VALUES\" TEXT," + // 3: group_values
                "\"GROUP_VALUES_ONE\" TEXT," + // 4: group_values_one
                "\"GROUP_VALUES_TWO\" TEXT," + // 5: group_values_two
                "\"GROUP_ORDER\" TEXT," + // 6: group_order
                "\"CREATE_SYS\" TEXT);"); // 7: create_sys
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_STATE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginStateBean entity) {
        // Resets all eight parameters to NULL, so each null text field below stays NULL in the row
        // instead of keeping the previous row's value.
        stmt.clearBindings();
        // The int from the getter is widened to long for bindLong. There is no null case, since
        // the field is primitive.
        stmt.bindLong(1, entity.getId());
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(2, group_name);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(3, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(4, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(5, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(6, group_values_two);
        }
 
        String group_order = entity.getGroup_order();
        if (group_order != null) {
            stmt.bindString(7, group_order);
        }
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(8, create_sys);
        }
    }

    /**
     * Repeats the eight bindings of the DatabaseStatement overload for Android's SQLiteStatement,
     * so a column added to one must be added to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginStateBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(2, group_name);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(3, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(4, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(5, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(6, group_values_two);
        }
 
        String group_order = entity.getGroup_order();
        if (group_order != null) {
            stmt.bindString(7, group_order);
        }
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(8, create_sys);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the key read from any row is null.
        return null;
    }    

    @Override
    public LoginStateBean readEntity(Cursor cursor, int offset) {
        LoginStateBean entity = new LoginStateBean( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_values
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_values_one
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // group_values_two
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // group_order
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // create_sys
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginStateBean entity, int offset) {
        // Refreshes an existing entity in place, field by field, in the same order as the
        // constructor call above. For example, with offset 2, group_order comes from column 8 and
        // create_sys from column 9.
        entity.setId(cursor.getInt(offset + 0));
        entity.setGroup_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_values(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_values_one(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup_values_two(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroup_order(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreate_sys(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * The insert's row id is dropped, since the entity has no key field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(LoginStateBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(LoginStateBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(LoginStateBean entity) {
        // Returns false for every entity, so the base class treats none of them as having a key,
        // whatever their ID.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
