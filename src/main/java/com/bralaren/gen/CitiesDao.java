/*
 * Maps Cities objects to and from the CITIES SQLite table for greenDAO's AbstractDao, keyed by the
 * cNumber string that the caller provides. bindValues writes the three text fields in ordinal
 * order and readEntity reads them back from offset+ordinal. The key is never generated, so
 * updateKeyAfterInsert just returns the existing cNumber, and getKey and hasKey read the same
 * field.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.Cities;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CITIES".
*/
public class CitiesDao extends AbstractDao<Cities, String> {

    /**
     * Must match the table name that createTable and dropTable spell out literally.
     */
    public static final String TABLENAME = "CITIES";

    /**
     * Properties of entity Cities.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key, a String, so the table's key type is String rather than a row id.
         */
        public final static Property CNumber = new Property(0, String.class, "cNumber", true, "C_NUMBER");
        public final static Property CName = new Property(1, String.class, "cName", false, "C_NAME");
        public final static Property CPinyin = new Property(2, String.class, "cPinyin", false, "C_PINYIN");
    }


    public CitiesDao(DaoConfig config) {
        super(config);
    }
    
    public CitiesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because C_NUMBER is declared PRIMARY KEY NOT NULL, a row with a null cNumber is
        // rejected, and a plain insert of a cNumber that already exists breaks the uniqueness of
        // the key.
        db.execSQL("CREATE TABLE " + constraint + "\"CITIES\" (" +
                "\"C_NUMBER\" TEXT PRIMARY KEY NOT NULL ," + // 0: cNumber
                "\"C_NAME\" TEXT," + // 1: cName
                "\"C_PINYIN\" TEXT);"); // 2: cPinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITIES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cities entity) {
        // Null fields are skipped rather than bound, so clearing first is what leaves them NULL
        // instead of holding the previous entity's values.
        stmt.clearBindings();
 
        String cNumber = entity.getCNumber();
        if (cNumber != null) {
            // A null cNumber leaves parameter 1 NULL, which the NOT NULL key column refuses.
            stmt.bindString(1, cNumber);
        }
 
        String cName = entity.getCName();
        if (cName != null) {
            stmt.bindString(2, cName);
        }
 
        String cPinyin = entity.getCPinyin();
        if (cPinyin != null) {
            stmt.bindString(3, cPinyin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Cities entity) {
        // Binds the same values as the overload above, onto a raw Android statement; the two
        // overloads must stay identical.
        stmt.clearBindings();
 
        String cNumber = entity.getCNumber();
        if (cNumber != null) {
            stmt.bindString(1, cNumber);
        }
 
        String cName = entity.getCName();
        if (cName != null) {
            stmt.bindString(2, cName);
        }
 
        String cPinyin = entity.getCPinyin();
        if (cPinyin != null) {
            stmt.bindString(3, cPinyin);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Cities readEntity(Cursor cursor, int offset) {
        // With offset 0, cNumber, cName and cPinyin come from cursor columns 0, 1 and 2; SQL NULL
        // becomes null.
        Cities entity = new Cities(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cNumber
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // cPinyin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Cities entity, int offset) {
        // Refills an existing instance through its setters, at the same positions.
        entity.setCNumber(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Cities entity, long rowId) {
        // rowId is ignored: the key is the caller's text, which the insert left unchanged.
        return entity.getCNumber();
    }
    
    @Override
    public String getKey(Cities entity) {
        if(entity != null) {
            return entity.getCNumber();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Cities entity) {
        // True whenever cNumber is set; there is no generated key to wait for.
        return entity.getCNumber() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
