/*
 * Persists SysSignData records in the SYS_SIGN_DATA table through greenDAO's AbstractDao, keyed by
 * an autoincrementing Long _id. Nine columns follow: eight nullable TEXT values and the NOT NULL
 * integer GIFTNUMBER at position 5. Writes go through the bindValues overloads and reads through
 * readKey and the readEntity pair; after an insert, updateKeyAfterInsert puts the new row id on
 * the entity. A column's position is shared by its Properties ordinal, the DDL order, the 1-based
 * bind index and the 0-based cursor offset, so adding or moving a column means changing all four.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.SysSignData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SYS_SIGN_DATA".
*/
public class SysSignDataDao extends AbstractDao<SysSignData, Long> {

    public static final String TABLENAME = "SYS_SIGN_DATA";

    /**
     * Properties of entity SysSignData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 follow the CREATE TABLE column order below, and only _id carries the
         * primary-key flag.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Daynameshow = new Property(1, String.class, "daynameshow", false, "DAYNAMESHOW");
        public final static Property Daynamekey = new Property(2, String.class, "daynamekey", false, "DAYNAMEKEY");
        public final static Property Getmoney = new Property(3, String.class, "getmoney", false, "GETMONEY");
        public final static Property Giftid = new Property(4, String.class, "giftid", false, "GIFTID");
        /**
         * This is the only primitive field, which is why its column is NOT NULL and why it is
         * bound and read without null checks.
         */
        public final static Property Giftnumber = new Property(5, int.class, "giftnumber", false, "GIFTNUMBER");
        public final static Property Medal_id = new Property(6, String.class, "Medal_id", false, "MEDAL_ID");
        public final static Property Gift_name = new Property(7, String.class, "gift_name", false, "GIFT_NAME");
        public final static Property Gift_icon = new Property(8, String.class, "gift_icon", false, "GIFT_ICON");
        public final static Property Medal_pic_addres = new Property(9, String.class, "Medal_pic_addres", false, "MEDAL_PIC_ADDRES");
    }


    public SysSignDataDao(DaoConfig config) {
        super(config);
    }
    
    public SysSignDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, a repeat call is a no-op. With false, creating a table that
        // already exists makes execSQL fail.
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_SIGN_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DAYNAMESHOW\" TEXT," + // 1: daynameshow
                "\"DAYNAMEKEY\" TEXT," + // 2: daynamekey
                "\"GETMONEY\" TEXT," + // 3: getmoney
                "\"GIFTID\" TEXT," + // 4: giftid
                "\"GIFTNUMBER\" INTEGER NOT NULL ," + // 5: giftnumber
                "\"MEDAL_ID\" TEXT," + // 6: Medal_id
                "\"GIFT_NAME\" TEXT," + // 7: gift_name
                "\"GIFT_ICON\" TEXT," + // 8: gift_icon
                "\"MEDAL_PIC_ADDRES\" TEXT);"); // 9: Medal_pic_addres
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_SIGN_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysSignData entity) {
        // Clearing first sets all ten parameters to NULL, so any nullable field skipped below is
        // stored as NULL instead of a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Bind positions are one more than the Properties ordinal: _id at ordinal 0 binds to
            // 1, and Medal_pic_addres at ordinal 9 binds to 10.
            stmt.bindLong(1, _id);
        }
 
        String daynameshow = entity.getDaynameshow();
        if (daynameshow != null) {
            stmt.bindString(2, daynameshow);
        }
 
        String daynamekey = entity.getDaynamekey();
        if (daynamekey != null) {
            stmt.bindString(3, daynamekey);
        }
 
        String getmoney = entity.getGetmoney();
        if (getmoney != null) {
            stmt.bindString(4, getmoney);
        }
 
        String giftid = entity.getGiftid();
        if (giftid != null) {
            stmt.bindString(5, giftid);
        }
        // The int from getGiftnumber is widened to long and bound on every call, matching the NOT
        // NULL column.
        stmt.bindLong(6, entity.getGiftnumber());
 
        String Medal_id = entity.getMedal_id();
        if (Medal_id != null) {
            stmt.bindString(7, Medal_id);
        }
 
        String gift_name = entity.getGift_name();
        if (gift_name != null) {
            stmt.bindString(8, gift_name);
        }
 
        String gift_icon = entity.getGift_icon();
        if (gift_icon != null) {
            stmt.bindString(9, gift_icon);
        }
 
        String Medal_pic_addres = entity.getMedal_pic_addres();
        if (Medal_pic_addres != null) {
            stmt.bindString(10, Medal_pic_addres);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysSignData entity) {
        // Binds the same values as the DatabaseStatement overload above, for the platform
        // statement type. The two must be edited together, or rows would differ depending on which
        // path wrote them.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String daynameshow = entity.getDaynameshow();
        if (daynameshow != null) {
            stmt.bindString(2, daynameshow);
        }
 
        String daynamekey = entity.getDaynamekey();
        if (daynamekey != null) {
            stmt.bindString(3, daynamekey);
        }
 
        String getmoney = entity.getGetmoney();
        if (getmoney != null) {
            stmt.bindString(4, getmoney);
        }
 
        String giftid = entity.getGiftid();
        if (giftid != null) {
            stmt.bindString(5, giftid);
        }
        stmt.bindLong(6, entity.getGiftnumber());
 
        String Medal_id = entity.getMedal_id();
        if (Medal_id != null) {
            stmt.bindString(7, Medal_id);
        }
 
        String gift_name = entity.getGift_name();
        if (gift_name != null) {
            stmt.bindString(8, gift_name);
        }
 
        String gift_icon = entity.getGift_icon();
        if (gift_icon != null) {
            stmt.bindString(9, gift_icon);
        }
 
        String Medal_pic_addres = entity.getMedal_pic_addres();
        if (Medal_pic_addres != null) {
            stmt.bindString(10, Medal_pic_addres);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column; it is non-zero when these
        // columns follow others in a row. For example, with offset 4 the key is read from cursor
        // column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SysSignData readEntity(Cursor cursor, int offset) {
        // The ten values are passed to the constructor by position in column order, so its
        // parameter order must match. NULL TEXT columns become null strings.
        SysSignData entity = new SysSignData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // daynameshow
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // daynamekey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // getmoney
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // giftid
            cursor.getInt(offset + 5), // giftnumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Medal_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gift_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gift_icon
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // Medal_pic_addres
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SysSignData entity, int offset) {
        // Refreshes an existing instance in place instead of allocating a new one, and must set
        // the same fields from the same offsets as the constructor call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDaynameshow(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDaynamekey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGetmoney(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGiftid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // There is no isNull check because GIFTNUMBER is NOT NULL in the schema.
        entity.setGiftnumber(cursor.getInt(offset + 5));
        entity.setMedal_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGift_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGift_icon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMedal_pic_addres(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SysSignData entity, long rowId) {
        // The row id becomes _id, since an INTEGER PRIMARY KEY column aliases the rowid. The same
        // value is returned as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SysSignData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SysSignData entity) {
        // The entity is dereferenced directly, so a null argument throws. A non-null entity whose
        // _id is unset reports no key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be updated, not only inserted.
        return true;
    }
    
}
