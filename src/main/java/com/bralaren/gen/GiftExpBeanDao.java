/*
 * Maps GiftExpBean objects to rows of the GIFT_EXP_BEAN table and back, through overrides that the
 * greenDAO AbstractDao base class calls. The Properties ordinals, the CREATE TABLE column list,
 * the 1-based bind indexes and the cursor positions all follow one order: _id, draw number, draw
 * exp. Changing one of them without the others puts values into the wrong column. The _id column
 * is the key: an insert that leaves it null gets a row id from SQLite, which updateKeyAfterInsert
 * copies back into the entity.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.baseKey.GiftExpBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GIFT_EXP_BEAN".
*/
public class GiftExpBeanDao extends AbstractDao<GiftExpBean, Long> {

    public static final String TABLENAME = "GIFT_EXP_BEAN";

    /**
     * Properties of entity GiftExpBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which matches the column's position in the table and
         * in every cursor read. The true flag marks _id as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Draw_number = new Property(1, String.class, "Draw_number", false, "DRAW_NUMBER");
        /**
         * The column name has two underscores, "DRAW__EXP", and createTable uses the same
         * spelling, so the two must change together.
         */
        public final static Property Draw_Exp = new Property(2, String.class, "Draw_Exp", false, "DRAW__EXP");
    }


    public GiftExpBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GiftExpBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the column an alias of SQLite's rowid, and AUTOINCREMENT
        // stops ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_EXP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DRAW_NUMBER\" TEXT," + // 1: Draw_number
                "\"DRAW__EXP\" TEXT);"); // 2: Draw_Exp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_EXP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftExpBean entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is stored as NULL. Without this, the parameter would keep a value left from an
        // earlier use of the statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String Draw_number = entity.getDraw_number();
        if (Draw_number != null) {
            stmt.bindString(2, Draw_number);
        }
 
        String Draw_Exp = entity.getDraw_Exp();
        if (Draw_Exp != null) {
            stmt.bindString(3, Draw_Exp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftExpBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String Draw_number = entity.getDraw_number();
        if (Draw_number != null) {
            stmt.bindString(2, Draw_number);
        }
 
        String Draw_Exp = entity.getDraw_Exp();
        if (Draw_Exp != null) {
            stmt.bindString(3, Draw_Exp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GiftExpBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 4 the
        // draw number is read from column 5. Any SQL NULL becomes a Java null.
        GiftExpBean entity = new GiftExpBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Draw_number
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Draw_Exp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GiftExpBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDraw_number(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDraw_Exp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GiftExpBean entity, long rowId) {
        // Because _id aliases rowid, the row id returned by the insert is the entity's key. For
        // example, a row inserted with a null _id that receives row id 12 leaves the entity
        // holding _id 12.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GiftExpBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftExpBean entity) {
        // Unlike getKey, this has no null check, so the entity passed in must not be null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
