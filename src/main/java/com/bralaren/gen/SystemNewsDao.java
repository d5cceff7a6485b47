/*
 * Stores SystemNews entries in the SYSTEM_NEWS table through greenDAO: an autoincrementing Long
 * _id followed by six nullable TEXT columns. Every non-key field is a String, so each is bound
 * only when non-null and read back as null from a NULL column. The bindValues overloads fill
 * insert and update statements, and readEntity builds or refreshes objects from a cursor row at a
 * given offset. updateKeyAfterInsert gives a new entity the row id SQLite assigned.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.SystemNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SYSTEM_NEWS".
*/
public class SystemNewsDao extends AbstractDao<SystemNews, Long> {

    public static final String TABLENAME = "SYSTEM_NEWS";

    /**
     * Properties of entity SystemNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 give each field's column position, and _id is the only primary-key
         * property.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        /**
         * The field name skipId and the column name SKIP_ID differ, just as userId differs from
         * USER_ID. Queries should go through these constants rather than spelling names by hand.
         */
        public final static Property SkipId = new Property(5, String.class, "skipId", false, "SKIP_ID");
        public final static Property Cmd = new Property(6, String.class, "cmd", false, "CMD");
    }


    public SystemNewsDao(DaoConfig config) {
        super(config);
    }
    
    public SystemNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint, so every other column accepts NULL. The order here must match
        // the ordinals and the bind and cursor indices below.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_NEWS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TIME\" TEXT," + // 2: time
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"SKIP_ID\" TEXT," + // 5: skipId
                "\"CMD\" TEXT);"); // 6: cmd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNews entity) {
        // Clearing first means a null field, which is skipped, is written as NULL rather than as a
        // value left over from the previous bind on this statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // When _id is null it stays unbound, so on insert SQLite picks the next AUTOINCREMENT
            // id.
            stmt.bindLong(1, _id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String skipId = entity.getSkipId();
        if (skipId != null) {
            stmt.bindString(6, skipId);
        }
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            // cmd has ordinal 6, so it binds at index 7.
            stmt.bindString(7, cmd);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNews entity) {
        // Mirrors the DatabaseStatement version for the platform SQLiteStatement; keep the two in
        // step.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String skipId = entity.getSkipId();
        if (skipId != null) {
            stmt.bindString(6, skipId);
        }
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(7, cmd);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, from cursor index offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SystemNews readEntity(Cursor cursor, int offset) {
        // The arguments follow column order by position; for example, with offset 0, title comes
        // from cursor column 3.
        SystemNews entity = new SystemNews( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // skipId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // cmd
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SystemNews entity, int offset) {
        // Overwrites every field of the given instance in place, field for field as the
        // constructor path does.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSkipId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCmd(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SystemNews entity, long rowId) {
        // The entity now carries the rowid it was stored under, which equals _id because the
        // column is INTEGER PRIMARY KEY.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SystemNews entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemNews entity) {
        // The entity must be non-null. This is true once _id has been set, either by the caller or
        // by updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
