/*
 * Maps UserMedalBean objects to the USER_MEDAL_BEAN table for greenDAO's AbstractDao, using eight
 * columns in a fixed order: id, group_name, group_key, group_values, group_values_one,
 * group_values_two, group_order and create_sys. The id field is an ordinary NOT NULL integer
 * column rather than a primary key. The DAO's key type is therefore Void, and every key hook
 * returns null or false. Both bindValues overloads write parameters 1 to 8, and both readEntity
 * overloads read columns offset through offset+7. The Properties ordinals, the DDL and these four
 * methods must be changed together.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.baseKey.UserMedalBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_MEDAL_BEAN".
*/
public class UserMedalBeanDao extends AbstractDao<UserMedalBean, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_MEDAL_BEAN";

    /**
     * Properties of entity UserMedalBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is flagged false and uses column ID, not _id. The DDL puts no UNIQUE constraint on
         * it, so several rows may share the same id.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Group_name = new Property(1, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Group_key = new Property(2, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(3, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(4, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(5, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        /**
         * group_order is the second primitive int column. Its ordinal 6 places it between text
         * columns, and every later column depends on that position.
         */
        public final static Property Group_order = new Property(6, int.class, "group_order", false, "GROUP_ORDER");
        public final static Property Create_sys = new Property(7, String.class, "create_sys", false, "CREATE_SYS");
    }


    public UserMedalBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserMedalBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes creation a no-op if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID and GROUP_ORDER are NOT NULL to match their int fields, and every text column accepts
        // NULL. There is no PRIMARY KEY clause, so rows have only SQLite's hidden rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MEDAL_BEAN\" (" +
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"GROUP_NAME\" TEXT," + // 1: group_name
                "\"GROUP_KEY\" TEXT," + // 2: group_key
                "\"GROUP_VALUES\" TEXT," + // 3: group_values
                "\"GROUP_VALUES_ONE\" TEXT," + // 4: group_values_one
                "\"GROUP_VALUES_TWO\" TEXT," + // 5: group_values_two
                "\"GROUP_ORDER\" INTEGER NOT NULL ," + // 6: group_order
                "\"CREATE_SYS\" TEXT);"); // 7: create_sys
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MEDAL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserMedalBean entity) {
        // Clearing matters because null strings are skipped below; otherwise a reused statement
        // would keep the last entity's text at that index.
        stmt.clearBindings();
        // id is bound first and always, since an int cannot be null; an unset id of 0 is stored as
        // 0.
        stmt.bindLong(1, entity.getId());
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            // Parameters are 1-based, one above the ordinal: group_name has ordinal 1 and is
            // parameter 2.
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
        // group_order is bound unconditionally at 7. Moving it would misalign create_sys and break
        // reads against the DDL order.
        stmt.bindLong(7, entity.getGroup_order());
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            // create_sys is the last parameter, 8; a null leaves the NULL set by clearBindings.
            stmt.bindString(8, create_sys);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserMedalBean entity) {
        // Same mapping for a raw Android statement; both overloads must keep identical indices.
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
        stmt.bindLong(7, entity.getGroup_order());
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(8, create_sys);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    @Override
    public UserMedalBean readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from column 0 and create_sys from column 7; with offset 4, the
        // entity spans columns 4 through 11. The two int columns are read without isNull because
        // the DDL forbids NULL there.
        UserMedalBean entity = new UserMedalBean(
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_values
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_values_one
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // group_values_two
            cursor.getInt(offset + 6), // group_order
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // create_sys
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserMedalBean entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor form.
        entity.setId(cursor.getInt(offset + 0));
        entity.setGroup_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_values(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_values_one(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup_values_two(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroup_order(cursor.getInt(offset + 6));
        entity.setCreate_sys(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * The rowId from an insert is dropped, so an insert never changes the entity's id field.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserMedalBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(UserMedalBean entity) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * False whatever id holds, so even an entity with id 5 reports no key.
     */
    @Override
    public boolean hasKey(UserMedalBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports UserMedalBean as updateable to AbstractDao despite having no key.
        return true;
    }
    
}
