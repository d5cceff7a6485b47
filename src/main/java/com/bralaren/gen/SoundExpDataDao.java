/*
 * Maps SoundExpData objects to the single-column SOUND_EXP_DATA table through greenDAO's
 * AbstractDao, with no primary key. createTable defines the one nullable TEXT column. bindValues
 * writes group_key at statement index 1, and readEntity reads it back from cursor column offset +
 * 0.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.project.model.SoundExpData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SOUND_EXP_DATA".
*/
public class SoundExpDataDao extends AbstractDao<SoundExpData, Void> {

    public static final String TABLENAME = "SOUND_EXP_DATA";

    /**
     * Properties of entity SoundExpData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is both the only column position and the cursor offset readEntity adds; false
         * marks the property as not a primary key.
         */
        public final static Property Group_key = new Property(0, String.class, "group_key", false, "GROUP_KEY");
    }


    public SoundExpDataDao(DaoConfig config) {
        super(config);
    }
    
    public SoundExpDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without IF NOT EXISTS, creating the table when it already exists raises an SQLite error.
        db.execSQL("CREATE TABLE " + constraint + "\"SOUND_EXP_DATA\" (" +
                "\"GROUP_KEY\" TEXT);"); // 0: group_key
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOUND_EXP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SoundExpData entity) {
        // Cleared first so that a null group_key is written as NULL rather than a reused
        // statement's earlier value; such an entity then inserts a row that is entirely NULL.
        stmt.clearBindings();
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(1, group_key);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SoundExpData entity) {
        // Must stay the same as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(1, group_key);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SoundExpData readEntity(Cursor cursor, int offset) {
        // The isNull check turns a NULL column into a null group_key.
        SoundExpData entity = new SoundExpData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // group_key
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SoundExpData entity, int offset) {
        entity.setGroup_key(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SoundExpData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SoundExpData entity) {
        return null;
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(SoundExpData entity) {
        // Always false because the table has no key column, which matches the null returned by
        // getKey and readKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
