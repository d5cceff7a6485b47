/*
 * Maps ActiDataBean objects to and from the ACTI_DATA_BEAN table for greenDAO. The table has no
 * primary key, so the DAO's key type is Void. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's seven fields into statement parameters 1 to 7, and the
 * readEntity methods rebuild or refill an entity from cursor columns that start at a given offset.
 * Column order is a shared contract: the Properties ordinals, the CREATE TABLE column list, the
 * bind indexes minus one and the cursor offsets must all agree, so adding or moving a field means
 * changing every one of them together.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.ActiDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ActiDataBeanDao extends AbstractDao<ActiDataBean, Void> {

    public static final String TABLENAME = "ACTI_DATA_BEAN";

    /**
     * Properties of entity ActiDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 here match the cursor offsets read in readEntity and are one less than
         * the parameter indexes used in bindValues; the last argument is the quoted column name
         * used in SQL.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Moneyall = new Property(1, String.class, "moneyall", false, "MONEYALL");
        public final static Property Gift_id = new Property(2, String.class, "gift_id", false, "GIFT_ID");
        public final static Property Gift_number = new Property(3, String.class, "gift_number", false, "GIFT_NUMBER");
        /**
         * This is the only primitive field, so it is the one column declared NOT NULL and the one
         * always bound and read without a null check.
         */
        public final static Property Group_order = new Property(4, int.class, "group_order", false, "GROUP_ORDER");
        public final static Property Gfit_pic = new Property(5, String.class, "gfit_pic", false, "GFIT_PIC");
        public final static Property Gift_iocn = new Property(6, String.class, "gift_iocn", false, "GIFT_IOCN");
    }


    public ActiDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ActiDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the table name; when ifNotExists is
        // false, the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTI_DATA_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"MONEYALL\" TEXT," + // 1: moneyall
                "\"GIFT_ID\" TEXT," + // 2: gift_id
                "\"GIFT_NUMBER\" TEXT," + // 3: gift_number
                "\"GROUP_ORDER\" INTEGER NOT NULL ," + // 4: group_order
                "\"GFIT_PIC\" TEXT," + // 5: gfit_pic
                "\"GIFT_IOCN\" TEXT);"); // 6: gift_iocn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTI_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActiDataBean entity) {
        // Clearing first resets every parameter to NULL, so a null getter result below just skips
        // its bind and the column is stored as NULL rather than keeping a value from an earlier
        // binding.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String moneyall = entity.getMoneyall();
        if (moneyall != null) {
            stmt.bindString(2, moneyall);
        }
 
        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(3, gift_id);
        }
 
        String gift_number = entity.getGift_number();
        if (gift_number != null) {
            stmt.bindString(4, gift_number);
        }
        // Bound with no null check because the value is an int; the int widens to the long that
        // bindLong takes.
        stmt.bindLong(5, entity.getGroup_order());
 
        String gfit_pic = entity.getGfit_pic();
        if (gfit_pic != null) {
            stmt.bindString(6, gfit_pic);
        }
 
        String gift_iocn = entity.getGift_iocn();
        if (gift_iocn != null) {
            stmt.bindString(7, gift_iocn);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * must stay identical in index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActiDataBean entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String moneyall = entity.getMoneyall();
        if (moneyall != null) {
            stmt.bindString(2, moneyall);
        }
 
        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(3, gift_id);
        }
 
        String gift_number = entity.getGift_number();
        if (gift_number != null) {
            stmt.bindString(4, gift_number);
        }
        stmt.bindLong(5, entity.getGroup_order());
 
        String gfit_pic = entity.getGfit_pic();
        if (gfit_pic != null) {
            stmt.bindString(6, gfit_pic);
        }
 
        String gift_iocn = entity.getGift_iocn();
        if (gift_iocn != null) {
            stmt.bindString(7, gift_iocn);
        }
    }

    /**
     * With no key column, nothing is read from the cursor and the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public ActiDataBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin: with offset 0, name is
        // column 0 and gift_iocn is column 6; with offset 3, they are columns 3 and 9. Each text
        // column is checked with isNull first so that SQL NULL becomes a Java null.
        ActiDataBean entity = new ActiDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // moneyall
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gift_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gift_number
            cursor.getInt(offset + 4), // group_order
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gfit_pic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // gift_iocn
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActiDataBean entity, int offset) {
        // Refills an existing instance using the same offsets as the constructing overload,
        // overwriting all seven fields.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMoneyall(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGift_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGift_number(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_order(cursor.getInt(offset + 4));
        entity.setGfit_pic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGift_iocn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * The row id SQLite assigns on insert is dropped because the entity has no key field to hold
     * it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ActiDataBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ActiDataBean entity) {
        return null;
    }

    /**
     * Every entity reports that it has no key, which matches getKey returning null.
     */
    @Override
    public boolean hasKey(ActiDataBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
