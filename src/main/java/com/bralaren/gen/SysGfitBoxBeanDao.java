/*
 * Maps SysGfitBoxBean objects to SYS_GFIT_BOX_BEAN rows through greenDAO's AbstractDao, with no
 * primary key. It mixes three int fields, stored as INTEGER NOT NULL and always bound, with three
 * String fields, stored as nullable TEXT and bound only when non-null. createTable, bindValues and
 * readEntity share one column order: id, typename, typeid, typeint, gift_box_int,
 * gift_expiry_date. This order matches the Properties ordinals.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.SysGfitBoxBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SYS_GFIT_BOX_BEAN".
*/
public class SysGfitBoxBeanDao extends AbstractDao<SysGfitBoxBean, Void> {

    public static final String TABLENAME = "SYS_GFIT_BOX_BEAN";

    /**
     * Properties of entity SysGfitBoxBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's position, and the int.class properties are the NOT
         * NULL INTEGER columns; none is marked as a primary key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Typename = new Property(1, String.class, "typename", false, "TYPENAME");
        public final static Property Typeid = new Property(2, int.class, "typeid", false, "TYPEID");
        public final static Property Typeint = new Property(3, int.class, "typeint", false, "TYPEINT");
        public final static Property Gift_box_int = new Property(4, String.class, "gift_box_int", false, "GIFT_BOX_INT");
        /**
         * gift_expiry_date is kept as TEXT, so sorting or comparing it in a query compares
         * strings.
         */
        public final static Property Gift_expiry_date = new Property(5, String.class, "gift_expiry_date", false, "GIFT_EXPIRY_DATE");
    }


    public SysGfitBoxBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SysGfitBoxBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID, TYPEID and TYPEINT are NOT NULL because they hold Java ints, which cannot be null.
        // None of them has PRIMARY KEY or UNIQUE, so ids may repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_GFIT_BOX_BEAN\" (" +
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"TYPENAME\" TEXT," + // 1: typename
                "\"TYPEID\" INTEGER NOT NULL ," + // 2: typeid
                "\"TYPEINT\" INTEGER NOT NULL ," + // 3: typeint
                "\"GIFT_BOX_INT\" TEXT," + // 4: gift_box_int
                "\"GIFT_EXPIRY_DATE\" TEXT);"); // 5: gift_expiry_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_GFIT_BOX_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysGfitBoxBean entity) {
        // Clearing matters for typename and the two gift strings: they are skipped when null, and
        // a reused statement would otherwise keep the earlier entity's value.
        stmt.clearBindings();
        // Ints are bound unconditionally through bindLong, widening int to long, so an id of 0 is
        // stored as 0, not NULL.
        stmt.bindLong(1, entity.getId());
 
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(2, typename);
        }
        // The bind index is ordinal + 1: typeid (ordinal 2) goes to index 3 and typeint (ordinal
        // 3) to index 4.
        stmt.bindLong(3, entity.getTypeid());
        stmt.bindLong(4, entity.getTypeint());
 
        String gift_box_int = entity.getGift_box_int();
        if (gift_box_int != null) {
            stmt.bindString(5, gift_box_int);
        }
 
        String gift_expiry_date = entity.getGift_expiry_date();
        if (gift_expiry_date != null) {
            stmt.bindString(6, gift_expiry_date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysGfitBoxBean entity) {
        // Identical to the DatabaseStatement overload above; keep both in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(2, typename);
        }
        stmt.bindLong(3, entity.getTypeid());
        stmt.bindLong(4, entity.getTypeint());
 
        String gift_box_int = entity.getGift_box_int();
        if (gift_box_int != null) {
            stmt.bindString(5, gift_box_int);
        }
 
        String gift_expiry_date = entity.getGift_expiry_date();
        if (gift_expiry_date != null) {
            stmt.bindString(6, gift_expiry_date);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SysGfitBoxBean readEntity(Cursor cursor, int offset) {
        // Int columns are read with getInt and no isNull check, as they are NOT NULL, while
        // strings go through isNull so that NULL stays null. Column offset + i feeds constructor
        // argument i; for example, with offset 0, typeint is read from column 3.
        SysGfitBoxBean entity = new SysGfitBoxBean(
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typename
            cursor.getInt(offset + 2), // typeid
            cursor.getInt(offset + 3), // typeint
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gift_box_int
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // gift_expiry_date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SysGfitBoxBean entity, int offset) {
        // Refreshes an existing entity through its setters, in the same column order.
        entity.setId(cursor.getInt(offset + 0));
        entity.setTypename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeid(cursor.getInt(offset + 2));
        entity.setTypeint(cursor.getInt(offset + 3));
        entity.setGift_box_int(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGift_expiry_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SysGfitBoxBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SysGfitBoxBean entity) {
        return null;
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(SysGfitBoxBean entity) {
        // Always false, matching the Void key type: no entity has a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao treat entities as updateable; updateKeyAfterInsert still
        // returns null and changes nothing.
        return true;
    }
    
}
