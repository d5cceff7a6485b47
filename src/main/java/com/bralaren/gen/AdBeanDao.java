/*
 * Maps AdBean objects to and from the AD_BEAN SQLite table through greenDAO's AbstractDao, which
 * calls the methods here. createTable and dropTable manage the schema, bindValues copies an
 * entity's four text fields into a prepared statement, and readEntity builds or refills an entity
 * from a cursor row. All of them share one rule about column positions: the Properties ordinal n
 * is SQL column n, bind parameter n+1 and cursor column offset+n. The table has no primary key, so
 * the key type is Void and every key callback answers null or false.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.AdBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AD_BEAN".
*/
public class AdBeanDao extends AbstractDao<AdBean, Void> {

    /**
     * Must match the table name that createTable and dropTable spell out literally.
     */
    public static final String TABLENAME = "AD_BEAN";

    /**
     * Properties of entity AdBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, the Java type, the property name, the
         * primary-key flag and the column name; message_id is a plain nullable text column, not a
         * key.
         */
        public final static Property Message_id = new Property(0, String.class, "message_id", false, "MESSAGE_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Title_pic = new Property(2, String.class, "title_pic", false, "TITLE_PIC");
        public final static Property Jump_http = new Property(3, String.class, "jump_http", false, "JUMP_HTTP");
    }


    public AdBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AdBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "AD_BEAN", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_BEAN\" (" +
                "\"MESSAGE_ID\" TEXT," + // 0: message_id
                "\"TITLE\" TEXT," + // 1: title
                "\"TITLE_PIC\" TEXT," + // 2: title_pic
                "\"JUMP_HTTP\" TEXT);"); // 3: jump_http
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdBean entity) {
        // A null field is skipped rather than bound, so clearing first is what leaves that slot
        // NULL; without it a reused statement would keep the previous entity's value there.
        stmt.clearBindings();
 
        String message_id = entity.getMessage_id();
        if (message_id != null) {
            // Bind indices are 1-based: message_id (ordinal 0) goes to parameter 1, title (ordinal
            // 1) to parameter 2, and so on up to jump_http at 4.
            stmt.bindString(1, message_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String title_pic = entity.getTitle_pic();
        if (title_pic != null) {
            stmt.bindString(3, title_pic);
        }
 
        String jump_http = entity.getJump_http();
        if (jump_http != null) {
            stmt.bindString(4, jump_http);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdBean entity) {
        // Binds the same values as the overload above, but onto a raw Android statement; the two
        // overloads must stay identical.
        stmt.clearBindings();
 
        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(1, message_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String title_pic = entity.getTitle_pic();
        if (title_pic != null) {
            stmt.bindString(3, title_pic);
        }
 
        String jump_http = entity.getJump_http();
        if (jump_http != null) {
            stmt.bindString(4, jump_http);
        }
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    

    @Override
    public AdBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 4 the title comes from
        // cursor column 5; SQL NULL becomes Java null.
        AdBean entity = new AdBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // message_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title_pic
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // jump_http
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AdBean entity, int offset) {
        // Refills an existing instance through its setters, using the same column positions as the
        // constructor-based reader.
        entity.setMessage_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle_pic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJump_http(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * The row id of the insert is dropped because the entity has no field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(AdBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(AdBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(AdBean entity) {
        // Always false, so no AdBean is ever reported as carrying a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
