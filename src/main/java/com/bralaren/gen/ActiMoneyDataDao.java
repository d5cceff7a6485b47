/*
 * Maps ActiMoneyData objects to and from the ACTI_MONEY_DATA table for greenDAO. The table has no
 * primary key, so the key type is Void, and all seven columns are nullable TEXT. createTable and
 * dropTable manage the schema. The two bindValues overloads copy the fields into statement
 * parameters 1 to 7, and the readEntity overloads build or refill an entity from consecutive
 * cursor columns that begin at an offset. The Properties ordinals, the column order in CREATE
 * TABLE, the bind indexes and the cursor offsets follow one sequence, so a change to any of them
 * must be made in all of them.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.ActiMoneyData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ActiMoneyDataDao extends AbstractDao<ActiMoneyData, Void> {

    public static final String TABLENAME = "ACTI_MONEY_DATA";

    /**
     * Properties of entity ActiMoneyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read from cursor column offset plus n and bound to statement parameter n
         * plus 1; for example, Two_acti_money has ordinal 4, is read at offset + 4 and is bound at
         * index 5.
         */
        public final static Property Group_name = new Property(0, String.class, "group_name", false, "GROUP_NAME");
        public final static Property One_acti = new Property(1, String.class, "one_acti", false, "ONE_ACTI");
        public final static Property One_acti_money = new Property(2, String.class, "one_acti_money", false, "ONE_ACTI_MONEY");
        public final static Property Two_acti = new Property(3, String.class, "two_acti", false, "TWO_ACTI");
        public final static Property Two_acti_money = new Property(4, String.class, "two_acti_money", false, "TWO_ACTI_MONEY");
        public final static Property Three_acti = new Property(5, String.class, "three_acti", false, "THREE_ACTI");
        public final static Property Three_acti_money = new Property(6, String.class, "three_acti_money", false, "THREE_ACTI_MONEY");
    }


    public ActiMoneyDataDao(DaoConfig config) {
        super(config);
    }
    
    public ActiMoneyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space separates the clause from the quoted table name; when ifNotExists is
        // false, execSQL fails if the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTI_MONEY_DATA\" (" + //
                "\"GROUP_NAME\" TEXT," + // 0: group_name
                "\"ONE_ACTI\" TEXT," + // 1: one_acti
                "\"ONE_ACTI_MONEY\" TEXT," + // 2: one_acti_money
                "\"TWO_ACTI\" TEXT," + // 3: two_acti
                "\"TWO_ACTI_MONEY\" TEXT," + // 4: two_acti_money
                "\"THREE_ACTI\" TEXT," + // 5: three_acti
                "\"THREE_ACTI_MONEY\" TEXT);"); // 6: three_acti_money
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTI_MONEY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActiMoneyData entity) {
        // Clearing makes every parameter NULL before binding, so each field whose getter returns
        // null is left unbound and stored as NULL. For example, an entity with only group_name set
        // binds parameter 1 and leaves parameters 2 to 7 as NULL.
        stmt.clearBindings();
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(1, group_name);
        }
 
        String one_acti = entity.getOne_acti();
        if (one_acti != null) {
            stmt.bindString(2, one_acti);
        }
 
        // Every column here is a String, so unlike a primitive field, each one is bound only when
        // its getter returns a non-null value.
        String one_acti_money = entity.getOne_acti_money();
        if (one_acti_money != null) {
            stmt.bindString(3, one_acti_money);
        }
 
        String two_acti = entity.getTwo_acti();
        if (two_acti != null) {
            stmt.bindString(4, two_acti);
        }
 
        String two_acti_money = entity.getTwo_acti_money();
        if (two_acti_money != null) {
            stmt.bindString(5, two_acti_money);
        }
 
        String three_acti = entity.getThree_acti();
        if (three_acti != null) {
            stmt.bindString(6, three_acti);
        }
 
        String three_acti_money = entity.getThree_acti_money();
        if (three_acti_money != null) {
            stmt.bindString(7, three_acti_money);
        }
    }

    /**
     * Android SQLiteStatement counterpart of the overload above; it binds the same getters to the
     * same indexes, and both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActiMoneyData entity) {
        stmt.clearBindings();
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(1, group_name);
        }
 
        String one_acti = entity.getOne_acti();
        if (one_acti != null) {
            stmt.bindString(2, one_acti);
        }
 
        String one_acti_money = entity.getOne_acti_money();
        if (one_acti_money != null) {
            stmt.bindString(3, one_acti_money);
        }
 
        String two_acti = entity.getTwo_acti();
        if (two_acti != null) {
            stmt.bindString(4, two_acti);
        }
 
        String two_acti_money = entity.getTwo_acti_money();
        if (two_acti_money != null) {
            stmt.bindString(5, two_acti_money);
        }
 
        String three_acti = entity.getThree_acti();
        if (three_acti != null) {
            stmt.bindString(6, three_acti);
        }
 
        String three_acti_money = entity.getThree_acti_money();
        if (three_acti_money != null) {
            stmt.bindString(7, three_acti_money);
        }
    }

    /**
     * There is no key column, so nothing is read and null is returned for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public ActiMoneyData readEntity(Cursor cursor, int offset) {
        // The seven constructor arguments are read in column order from offset through offset + 6.
        // With offset 0 that is columns 0 to 6; with offset 7 it would be columns 7 to 13. Each
        // column is checked with isNull first so SQL NULL becomes a Java null instead of being
        // passed to getString.
        ActiMoneyData entity = new ActiMoneyData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // group_name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // one_acti
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // one_acti_money
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // two_acti
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // two_acti_money
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // three_acti
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // three_acti_money
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActiMoneyData entity, int offset) {
        // Same column mapping as the constructing overload, but it overwrites each field of an
        // instance the caller already holds instead of allocating a new one.
        entity.setGroup_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOne_acti(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOne_acti_money(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTwo_acti(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTwo_acti_money(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThree_acti(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThree_acti_money(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * The row id SQLite returns for the insert is discarded because the entity has no field to
     * hold a key.
     */
    @Override
    protected final Void updateKeyAfterInsert(ActiMoneyData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always null because the entity carries no key value.
     */
    @Override
    public Void getKey(ActiMoneyData entity) {
        return null;
    }

    /**
     * Returns false for every entity, consistent with getKey and readKey always giving null.
     */
    @Override
    public boolean hasKey(ActiMoneyData entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
