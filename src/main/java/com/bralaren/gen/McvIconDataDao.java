/*
 * Maps McvIconData objects to rows of the MCV_ICON_DATA table through greenDAO's AbstractDao,
 * using four nullable TEXT columns and no primary key. createTable and dropTable manage the
 * schema. Both bindValues methods write an entity's four strings into statement parameters 1 to 4
 * in column order. Both readEntity methods read them back from a cursor starting at a caller-given
 * column offset. Because the key type is Void, readKey, getKey and updateKeyAfterInsert return
 * null and hasKey returns false, so no entity or row ever reports a key.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.project.model.McvIconData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class McvIconDataDao extends AbstractDao<McvIconData, Void> {

    /**
     * Must equal the quoted table name in the createTable and dropTable SQL, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "MCV_ICON_DATA";

    /**
     * Properties of entity McvIconData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must match the CREATE TABLE column order
         * and the cursor offsets in readEntity. The fourth argument, false, marks the column as
         * not a primary key; none of the four is one.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Group_name = new Property(1, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Group_key = new Property(2, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(3, String.class, "group_values", false, "GROUP_VALUES");
    }


    public McvIconDataDao(DaoConfig config) {
        super(config);
    }
    
    public McvIconDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on an
        // existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MCV_ICON_DATA\" (" +
                "\"ID\" TEXT," + // 0: id
                "\"GROUP_NAME\" TEXT," + // 1: group_name
                "\"GROUP_KEY\" TEXT," + // 2: group_key
                "\"GROUP_VALUES\" TEXT);"); // 3: group_values
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MCV_ICON_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, McvIconData entity) {
        // Clearing first matters when a statement is reused. A null field skips its bind and so
        // stays SQL NULL instead of keeping the previous entity's value. Parameters are 1-based,
        // so column ordinal n binds at n+1.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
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
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, McvIconData entity) {
        // Same binding as the DatabaseStatement overload for the plain Android statement type;
        // when columns change, keep both in step.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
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
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public McvIconData readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3 in constructor order. For example, offset 2 takes id
        // from cursor column 2 and group_values from column 5. The isNull checks keep SQL NULL as
        // Java null.
        McvIconData entity = new McvIconData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // group_values
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, McvIconData entity, int offset) {
        // Fills an existing object in place, using the same offsets and null handling as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroup_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_values(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(McvIconData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(McvIconData entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(McvIconData entity) {
        // Returns false for every entity, since none carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports entities of this type as updatable, even though hasKey never returns true for
        // them.
        return true;
    }
    
}
