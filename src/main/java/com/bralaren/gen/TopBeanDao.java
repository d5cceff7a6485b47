/*
 * Maps TopBean objects to rows of the TOP_BEAN SQLite table for greenDAO's AbstractDao, which
 * calls these hooks when it writes or loads entities. createTable and dropTable issue the DDL. The
 * two bindValues overloads copy entity fields into statement parameters, and the two readEntity
 * overloads copy cursor columns back. All of them share one fixed column order: group_key,
 * group_values, group_values_one, group_values_two, type_id. The table has no primary key, so
 * every key hook returns null or false. Changing a column means changing the Properties ordinals,
 * the DDL, both binders and both readers together.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.TopBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOP_BEAN".
*/
public class TopBeanDao extends AbstractDao<TopBean, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TOP_BEAN";

    /**
     * Properties of entity TopBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in createTable and its offset in
         * readEntity, and no property here is flagged as a key.
         */
        public final static Property Group_key = new Property(0, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(1, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(2, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(3, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        public final static Property Type_id = new Property(4, int.class, "type_id", false, "TYPE_ID");
    }


    public TopBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TopBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes creation a no-op when the table already exists, so schema setup can
        // run repeatedly without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_BEAN\" (" +
                "\"GROUP_KEY\" TEXT," + // 0: group_key
                "\"GROUP_VALUES\" TEXT," + // 1: group_values
                "\"GROUP_VALUES_ONE\" TEXT," + // 2: group_values_one
                "\"GROUP_VALUES_TWO\" TEXT," + // 3: group_values_two
                "\"TYPE_ID\" INTEGER NOT NULL );"); // 4: type_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects dropping a table that does not exist, and execSQL
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopBean entity) {
        // Clearing first matters because null strings are skipped below. Without it, a reused
        // statement would keep the previous entity's value at that index instead of NULL.
        stmt.clearBindings();
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            // Parameter indices are 1-based, one above the Property ordinal: group_key has ordinal
            // 0 and is bound at 1.
            stmt.bindString(1, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(2, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(3, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(4, group_values_two);
        }
        // type_id is a primitive int in a NOT NULL column, so it is bound unconditionally; a value
        // of 0 is stored as 0.
        stmt.bindLong(5, entity.getType_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopBean entity) {
        // Same mapping as the DatabaseStatement overload, but for a raw Android statement; the two
        // must keep identical indices.
        stmt.clearBindings();
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(1, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(2, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(3, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(4, group_values_two);
        }
        stmt.bindLong(5, entity.getType_id());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    @Override
    public TopBean readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset so the entity can be taken from a wider cursor; with
        // offset 3, group_key comes from column 3 and type_id from column 7. Nullable text columns
        // are checked with isNull before reading.
        TopBean entity = new TopBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // group_key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_values
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_values_one
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_values_two
            cursor.getInt(offset + 4) // type_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TopBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor form.
        entity.setGroup_key(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroup_values(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_values_one(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_values_two(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType_id(cursor.getInt(offset + 4));
     }
    
    /**
     * Without a key property, the rowId from an insert is not stored on the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(TopBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(TopBean entity) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public boolean hasKey(TopBean entity) {
        // Always false, so no TopBean ever reports a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entity as updateable to AbstractDao even though it has no key.
        return true;
    }
    
}
