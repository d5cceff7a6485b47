/*
 * Maps RoomAd objects to rows of the ROOM_AD table through greenDAO, keyed by a nullable Long
 * stored in the _id column. The five columns keep one order across the Properties ordinals, CREATE
 * TABLE, bind parameters 1 to 5 and cursor columns offset to offset+4, so they must change
 * together. After an insert, updateKeyAfterInsert puts the new row id into the entity's id field.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.RoomAd;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ROOM_AD".
*/
public class RoomAdDao extends AbstractDao<RoomAd, Long> {

    public static final String TABLENAME = "ROOM_AD";

    /**
     * Properties of entity RoomAd.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key field is named id in Java but its column is _id, so raw SQL must use the column
         * name given here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive int, hence the NOT NULL column; it is separate from the _id key.
         */
        public final static Property Message_id = new Property(1, int.class, "message_id", false, "MESSAGE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Title_pic = new Property(3, String.class, "title_pic", false, "TITLE_PIC");
        public final static Property Jump_http = new Property(4, String.class, "jump_http", false, "JUMP_HTTP");
    }


    public RoomAdDao(DaoConfig config) {
        super(config);
    }
    
    public RoomAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A NULL _id on insert lets SQLite assign a new AUTOINCREMENT id.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_AD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 1: message_id
                "\"TITLE\" TEXT," + // 2: title
                "\"TITLE_PIC\" TEXT," + // 3: title_pic
                "\"JUMP_HTTP\" TEXT);"); // 4: jump_http
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_AD\"";
        db.execSQL(sql);
    }

    /**
     * Binds id, message_id and the three text fields to parameters 1 to 5. After clearBindings, a
     * null id or null text is left unbound, which SQLite stores as NULL. The SQLiteStatement
     * overload below must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomAd entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, 0 included, because the column allows no NULL.
        stmt.bindLong(2, entity.getMessage_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String title_pic = entity.getTitle_pic();
        if (title_pic != null) {
            stmt.bindString(4, title_pic);
        }
 
        String jump_http = entity.getJump_http();
        if (jump_http != null) {
            stmt.bindString(5, jump_http);
        }
    }

    /**
     * Same binding, index for index, for the Android SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomAd entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessage_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String title_pic = entity.getTitle_pic();
        if (title_pic != null) {
            stmt.bindString(4, title_pic);
        }
 
        String jump_http = entity.getJump_http();
        if (jump_http != null) {
            stmt.bindString(5, jump_http);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this table's columns start in the cursor; with offset 2, title is read from
     * column 4. NULL text becomes null, and message_id is read directly.
     */
    @Override
    public RoomAd readEntity(Cursor cursor, int offset) {
        RoomAd entity = new RoomAd( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // message_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title_pic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // jump_http
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, id included, using the same
     * offsets as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, RoomAd entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage_id(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle_pic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJump_http(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Stores the SQLite row id in id so that getKey and hasKey see the entity as inserted.
     */
    @Override
    protected final Long updateKeyAfterInsert(RoomAd entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity or for an entity whose id is unset.
     */
    @Override
    public Long getKey(RoomAd entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this has no null check, so entity must be non-null.
     */
    @Override
    public boolean hasKey(RoomAd entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
