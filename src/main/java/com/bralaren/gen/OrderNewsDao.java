/*
 * Maps OrderNews objects to ORDER_NEWS rows: a Long _id key followed by five text columns for user
 * id, time, order id, content and order status. Every method walks the columns in that fixed
 * order, binding at indexes 1 to 6 and reading from offset to offset + 5. A null _id is left
 * unbound so SQLite assigns it on insert, and updateKeyAfterInsert puts the new id into the
 * entity. The text columns are nullable, and null fields round-trip as SQL NULL.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.OrderNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ORDER_NEWS".
*/
public class OrderNewsDao extends AbstractDao<OrderNews, Long> {

    public static final String TABLENAME = "ORDER_NEWS";

    /**
     * Properties of entity OrderNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make _id the primary key. The column name keeps its leading
         * underscore.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Orderid = new Property(3, String.class, "orderid", false, "ORDERID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property OrderStatus = new Property(5, String.class, "orderStatus", false, "ORDER_STATUS");
    }


    public OrderNewsDao(DaoConfig config) {
        super(config);
    }
    
    public OrderNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME and the other values are stored as TEXT, so sorting or comparing them in SQL works
        // on strings, not on numbers or dates.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_NEWS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TIME\" TEXT," + // 2: time
                "\"ORDERID\" TEXT," + // 3: orderid
                "\"CONTENT\" TEXT," + // 4: content
                "\"ORDER_STATUS\" TEXT);"); // 5: orderStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderNews entity) {
        // Clearing first means a null field leaves its parameter NULL. For example, an entity with
        // userId "u1" and time null binds "u1" at index 2 and leaves index 3 NULL.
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
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(4, orderid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(6, orderStatus);
        }
    }

    /**
     * This is the Android SQLiteStatement twin of the method above, and both must bind the same
     * fields at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderNews entity) {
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
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(4, orderid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(6, orderStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block in the cursor, and a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrderNews readEntity(Cursor cursor, int offset) {
        // Each value comes from offset plus its ordinal, so in a joined cursor where these columns
        // start at 10, content is read from column 14.
        OrderNews entity = new OrderNews( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // orderStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderNews entity, int offset) {
        // Overwrites all six fields of the existing entity. A NULL column sets its field to null
        // rather than leaving the old value in place.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderNews entity, long rowId) {
        // Because _id aliases SQLite's rowid, the row id from the insert is the entity's key,
        // which is stored in the entity and returned to the base class.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderNews entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderNews entity) {
        // Needs a non-null entity. It returns true once _id is set, either by the caller or by
        // updateKeyAfterInsert after an insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
