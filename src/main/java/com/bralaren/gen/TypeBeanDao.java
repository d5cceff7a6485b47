/*
 * Maps TypeBean objects to the TYPE_BEAN table through greenDAO's AbstractDao, keyed by a Long id
 * stored in the autoincrementing _id column. createTable and dropTable manage the DDL. Both
 * bindValues overloads write fields into parameters 1 to 6, while readKey and the readEntity
 * overloads read columns 0 to 5 starting at a cursor offset. When an entity with a null id is
 * inserted, _id is left unbound so SQLite assigns one. updateKeyAfterInsert then writes that rowId
 * back into the entity, after which getKey and hasKey report it. Property ordinals, DDL order,
 * binders and readers must change together.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.TypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TYPE_BEAN".
*/
public class TypeBeanDao extends AbstractDao<TypeBean, Long> {

    public static final String TABLENAME = "TYPE_BEAN";

    /**
     * Properties of entity TypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. Its column is named _id, unlike the upper-case
         * names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Group_key = new Property(1, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(2, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(3, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(4, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        public final static Property Type_id = new Property(5, int.class, "type_id", false, "TYPE_ID");
    }


    public TypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true skips creation when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite choose a fresh id when _id is
        // given NULL, never reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"TYPE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_KEY\" TEXT," + // 1: group_key
                "\"GROUP_VALUES\" TEXT," + // 2: group_values
                "\"GROUP_VALUES_ONE\" TEXT," + // 3: group_values_one
                "\"GROUP_VALUES_TWO\" TEXT," + // 4: group_values_two
                "\"TYPE_ID\" INTEGER NOT NULL );"); // 5: type_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TypeBean entity) {
        // Clearing ensures a null id stays NULL so SQLite assigns the key. Otherwise a reused
        // statement would reinsert the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A non-null id is bound as is, so inserting an entity that already carries an id
            // writes that exact key and conflicts with any existing row holding it.
            stmt.bindLong(1, id);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            // Indices run one above the Property ordinal: group_key has ordinal 1 and is parameter
            // 2.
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
        // type_id is a primitive in a NOT NULL column, so it is always bound.
        stmt.bindLong(6, entity.getType_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TypeBean entity) {
        // Mirrors the DatabaseStatement overload for a raw Android statement; both must keep the
        // same indices.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, so offset itself points at _id;
        // a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TypeBean readEntity(Cursor cursor, int offset) {
        // With offset 2, id is read from column 2 and type_id from column 7. Nullable columns go
        // through isNull first, so a NULL becomes null rather than 0 or an empty string.
        TypeBean entity = new TypeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_values
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_values_one
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_values_two
            cursor.getInt(offset + 5) // type_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TypeBean entity, int offset) {
        // Refreshes an existing instance in place, including its id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_values(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_values_one(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_values_two(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType_id(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TypeBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the rowId is the _id value, so storing it keeps
        // object and row linked. If insert returns 42, getId then yields 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TypeBean entity) {
        // Tolerates a null entity by returning null instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public boolean hasKey(TypeBean entity) {
        // Unlike getKey, this dereferences entity, so the caller must pass a non-null one. It is
        // true only once an id has been set by the caller, by readEntity or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao treat TypeBean as updateable.
        return true;
    }
    
}
