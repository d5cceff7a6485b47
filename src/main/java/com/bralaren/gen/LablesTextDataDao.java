/*
 * Maps LablesTextData objects to the LABLES_TEXT_DATA table, which has two text columns, ID and
 * GROUP_VALUES, and no primary key. Both columns are bound at indexes 1 and 2 and read from offset
 * and offset + 1, in that order. Because the key type is Void, the key methods report no key for
 * any entity.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.project.model.LablesTextData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LABLES_TEXT_DATA".
*/
public class LablesTextDataDao extends AbstractDao<LablesTextData, Void> {

    public static final String TABLENAME = "LABLES_TEXT_DATA";

    /**
     * Properties of entity LablesTextData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag makes ID an ordinary column rather than a key, so nothing in the table
         * stops two rows from sharing an ID or leaving it null.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Group_values = new Property(1, String.class, "group_values", false, "GROUP_VALUES");
    }


    public LablesTextDataDao(DaoConfig config) {
        super(config);
    }
    
    public LablesTextDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LABLES_TEXT_DATA\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"GROUP_VALUES\" TEXT);"); // 1: group_values
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABLES_TEXT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LablesTextData entity) {
        // Resets both parameters to NULL, so a null id or group_values is written as NULL instead
        // of a value kept from the statement's previous row.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(2, group_values);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LablesTextData entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(2, group_values);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so every cursor row yields a null key.
        return null;
    }    

    @Override
    public LablesTextData readEntity(Cursor cursor, int offset) {
        // Both columns are nullable TEXT, so each one is checked with isNull before getString is
        // called.
        LablesTextData entity = new LablesTextData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // group_values
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LablesTextData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroup_values(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * The SQLite row id produced by an insert is discarded, because the entity has no key field to
     * receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(LablesTextData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(LablesTextData entity) {
        // Every entity gets a null key, including one whose id field is set, since id is plain
        // data here.
        return null;
    }

    @Override
    public boolean hasKey(LablesTextData entity) {
        // Always false, so the base class never treats an entity of this type as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
