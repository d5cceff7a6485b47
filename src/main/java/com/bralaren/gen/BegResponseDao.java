/*
 * Maps BegResponse objects to and from the BEG_RESPONSE SQLite table for greenDAO's AbstractDao,
 * with a Long primary key stored in the "_id" column. When an entity's id is null, insert leaves
 * that parameter NULL so SQLite generates the key, and updateKeyAfterInsert then writes the new
 * row id back into the entity; getKey and hasKey read that same field. bindValues and readEntity
 * share the Properties ordinals: ordinal n is SQL column n, bind parameter n+1 and cursor column
 * offset+n. gift_money is the only primitive field and the only NOT NULL column besides the key.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.BegResponse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BEG_RESPONSE".
*/
public class BegResponseDao extends AbstractDao<BegResponse, Long> {

    /**
     * Must match the table name that createTable and dropTable spell out literally.
     */
    public static final String TABLENAME = "BEG_RESPONSE";

    /**
     * Properties of entity BegResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag is true; the Java name id maps to the column
         * "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gift_id = new Property(1, String.class, "gift_id", false, "GIFT_ID");
        public final static Property Gift_name = new Property(2, String.class, "gift_name", false, "GIFT_NAME");
        public final static Property Price_number = new Property(3, String.class, "price_number", false, "PRICE_NUMBER");
        /**
         * A primitive int, so it never holds null and its column is declared NOT NULL.
         */
        public final static Property Gift_money = new Property(4, int.class, "gift_money", false, "GIFT_MONEY");
        public final static Property Gfit_pic = new Property(5, String.class, "gfit_pic", false, "GFIT_PIC");
        public final static Property Gift_iocn = new Property(6, String.class, "gift_iocn", false, "GIFT_IOCN");
        public final static Property Gift_effects = new Property(7, String.class, "gift_effects", false, "GIFT_EFFECTS");
        public final static Property Gift_describe = new Property(8, String.class, "gift_describe", false, "GIFT_DESCRIBE");
    }


    public BegResponseDao(DaoConfig config) {
        super(config);
    }
    
    public BegResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, a NULL _id makes SQLite pick an id larger than any used in this
        // table before, so ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"BEG_RESPONSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIFT_ID\" TEXT," + // 1: gift_id
                "\"GIFT_NAME\" TEXT," + // 2: gift_name
                "\"PRICE_NUMBER\" TEXT," + // 3: price_number
                "\"GIFT_MONEY\" INTEGER NOT NULL ," + // 4: gift_money
                "\"GFIT_PIC\" TEXT," + // 5: gfit_pic
                "\"GIFT_IOCN\" TEXT," + // 6: gift_iocn
                "\"GIFT_EFFECTS\" TEXT," + // 7: gift_effects
                "\"GIFT_DESCRIBE\" TEXT);"); // 8: gift_describe
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEG_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BegResponse entity) {
        // Null fields, including a null id, are skipped rather than bound, so clearing first is
        // what leaves them NULL instead of holding the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite generates the key; a non-null id is inserted
        // as given and must not collide with an existing row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(2, gift_id);
        }
 
        String gift_name = entity.getGift_name();
        if (gift_name != null) {
            stmt.bindString(3, gift_name);
        }
 
        String price_number = entity.getPrice_number();
        if (price_number != null) {
            stmt.bindString(4, price_number);
        }
        // gift_money (ordinal 4) is bound unconditionally to parameter 5, widened from int to
        // long.
        stmt.bindLong(5, entity.getGift_money());
 
        String gfit_pic = entity.getGfit_pic();
        if (gfit_pic != null) {
            stmt.bindString(6, gfit_pic);
        }
 
        String gift_iocn = entity.getGift_iocn();
        if (gift_iocn != null) {
            stmt.bindString(7, gift_iocn);
        }
 
        String gift_effects = entity.getGift_effects();
        if (gift_effects != null) {
            stmt.bindString(8, gift_effects);
        }
 
        String gift_describe = entity.getGift_describe();
        if (gift_describe != null) {
            // gift_describe is ordinal 8 and so takes the last parameter, 9.
            stmt.bindString(9, gift_describe);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BegResponse entity) {
        // Binds the same values as the overload above, onto a raw Android statement; the two
        // overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(2, gift_id);
        }
 
        String gift_name = entity.getGift_name();
        if (gift_name != null) {
            stmt.bindString(3, gift_name);
        }
 
        String price_number = entity.getPrice_number();
        if (price_number != null) {
            stmt.bindString(4, price_number);
        }
        stmt.bindLong(5, entity.getGift_money());
 
        String gfit_pic = entity.getGfit_pic();
        if (gfit_pic != null) {
            stmt.bindString(6, gfit_pic);
        }
 
        String gift_iocn = entity.getGift_iocn();
        if (gift_iocn != null) {
            stmt.bindString(7, gift_iocn);
        }
 
        String gift_effects = entity.getGift_effects();
        if (gift_effects != null) {
            stmt.bindString(8, gift_effects);
        }
 
        String gift_describe = entity.getGift_describe();
        if (gift_describe != null) {
            stmt.bindString(9, gift_describe);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at the start of the row's columns, or null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BegResponse readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal; gift_money uses getInt with no NULL check,
        // which relies on its NOT NULL column, while the others turn SQL NULL into null.
        BegResponse entity = new BegResponse(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gift_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gift_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price_number
            cursor.getInt(offset + 4), // gift_money
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gfit_pic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gift_iocn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gift_effects
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // gift_describe
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BegResponse entity, int offset) {
        // Refills an existing instance through its setters, reading the same column positions as
        // the constructor-based reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGift_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGift_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice_number(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGift_money(cursor.getInt(offset + 4));
        entity.setGfit_pic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGift_iocn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGift_effects(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGift_describe(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BegResponse entity, long rowId) {
        // Stores the generated key on the entity, so after the first insert into an empty table
        // getId() returns 1 and hasKey turns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BegResponse entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BegResponse entity) {
        // True once an id is present, whether set by the caller or by updateKeyAfterInsert after
        // an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
