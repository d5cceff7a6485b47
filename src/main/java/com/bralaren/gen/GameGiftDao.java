/*
 * Maps GameGift objects to rows of the GAME_GIFT table for greenDAO. Properties gives each field
 * its column and index, and createTable and dropTable hold the DDL that DaoMaster runs. The
 * bindValues overloads copy an object's fields into a prepared statement, and the readEntity
 * overloads turn a cursor row back into an object. All of these share one column order: a
 * property's ordinal, its place in CREATE TABLE, its bind index minus one and its cursor offset
 * must stay equal. The table has no primary key, and the key methods return only null or false, so
 * rows are not identified by key.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.baseKey.GameGift;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GameGiftDao extends AbstractDao<GameGift, Void> {

    /**
     * The same name is written as a literal in createTable and dropTable, so a rename must change
     * those strings too.
     */
    public static final String TABLENAME = "GAME_GIFT";

    /**
     * Properties of entity GameGift.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag is false, so id is an ordinary NOT NULL column and not the table's
         * key; this is why the DAO's key type is Void.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Group_name = new Property(1, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Group_key = new Property(2, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(3, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(4, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(5, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        /**
         * int maps to a NOT NULL column, so it is always bound and read without a null check,
         * unlike the String columns.
         */
        public final static Property Group_order = new Property(6, int.class, "group_order", false, "GROUP_ORDER");
        public final static Property Create_sys = new Property(7, String.class, "create_sys", false, "CREATE_SYS");
    }


    public GameGiftDao(DaoConfig config) {
        super(config);
    }
    
    public GameGiftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already holds GAME_GIFT makes
        // execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_GIFT\" (" + //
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
        // With ifExists false, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_GIFT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameGift entity) {
        // Bindings are cleared first so that a null String field, which is skipped below, goes in
        // as NULL instead of keeping an earlier entity's value.
        stmt.clearBindings();
        // Bind indexes are 1-based, so ordinal n binds at n+1. For example, group_order has
        // ordinal 6 and binds at index 7.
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
    protected final void bindValues(SQLiteStatement stmt, GameGift entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // the two must be changed together.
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
        // There is no key column, so nothing is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GameGift readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so with offset 0
        // group_order comes from column 6. String columns are null-checked, while the two int
        // columns are read directly, matching their NOT NULL definition.
        GameGift entity = new GameGift( //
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameGift entity, int offset) {
        // Overwrites every field of an existing object in place, using the same offsets as the
        // readEntity overload that constructs a new object.
        entity.setId(cursor.getInt(offset + 0));
        entity.setGroup_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_values(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_values_one(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup_values_two(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroup_order(cursor.getInt(offset + 6));
        entity.setCreate_sys(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GameGift entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GameGift entity) {
        // Always null, so no GameGift carries a key for greenDAO to look up or cache.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GameGift entity) {
        // false for every entity, matching getKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
