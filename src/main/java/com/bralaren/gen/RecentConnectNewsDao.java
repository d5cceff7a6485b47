/*
 * Maps RecentConnectNews objects to rows of the RECENT_CONNECT_NEWS SQLite table and back, as a
 * greenDAO AbstractDao keyed by a nullable Long. createTable and dropTable manage the schema. On
 * writes, either bindValues overload copies the 18 entity fields into statement parameters 1 to
 * 18. On reads, readEntity builds or refills an entity from cursor columns offset to offset+17.
 * One column order links the Properties ordinals, the CREATE TABLE list, the bind indexes and the
 * cursor offsets, so a column that is added or moved must change in all four, and after an insert
 * updateKeyAfterInsert writes the SQLite row id back into _id.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.RecentConnectNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RECENT_CONNECT_NEWS".
*/
public class RecentConnectNewsDao extends AbstractDao<RecentConnectNews, Long> {

    /**
     * Table name for this DAO; the SQL in createTable and dropTable spells the name out literally
     * instead of using this constant, so a rename has to change both.
     */
    public static final String TABLENAME = "RECENT_CONNECT_NEWS";

    /**
     * Properties of entity RecentConnectNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key
         * and its column name. The ordinal is the column's position, so the bind index is ordinal
         * + 1 and the cursor column is offset + ordinal. _id is the only property flagged as key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserSendId = new Property(1, String.class, "userSendId", false, "USER_SEND_ID");
        public final static Property CurrentUserId = new Property(2, String.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property HeadUrl = new Property(4, String.class, "headUrl", false, "HEAD_URL");
        /**
         * Primitive int and long properties, this one and those at ordinals 7 and 9, map to NOT
         * NULL INTEGER columns because the entity cannot hold null for them; every other non-key
         * column is nullable TEXT.
         */
        public final static Property UnReadCount = new Property(5, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property LatestSendTime = new Property(6, String.class, "latestSendTime", false, "LATEST_SEND_TIME");
        /**
         * The millisecond value is stored as a long, while latestSendTime at ordinal 6 is a
         * separate TEXT column; nothing in this DAO keeps the two in step.
         */
        public final static Property LatestSendMillsecs = new Property(7, long.class, "latestSendMillsecs", false, "LATEST_SEND_MILLSECS");
        public final static Property LatestSendContent = new Property(8, String.class, "latestSendContent", false, "LATEST_SEND_CONTENT");
        public final static Property Sortpos = new Property(9, int.class, "sortpos", false, "SORTPOS");
        public final static Property Cmd = new Property(10, String.class, "cmd", false, "CMD");
        public final static Property GiftCount = new Property(11, String.class, "giftCount", false, "GIFT_COUNT");
        public final static Property OtherTip = new Property(12, String.class, "otherTip", false, "OTHER_TIP");
        public final static Property HonourableUrl = new Property(13, String.class, "honourableUrl", false, "HONOURABLE_URL");
        public final static Property IsRedName = new Property(14, String.class, "isRedName", false, "IS_RED_NAME");
        public final static Property HeadFrameUrl = new Property(15, String.class, "headFrameUrl", false, "HEAD_FRAME_URL");
        public final static Property RedPacDesc = new Property(16, String.class, "redPacDesc", false, "RED_PAC_DESC");
        /**
         * Highest ordinal, 17, so it is bound as parameter 18 and read from offset + 17; a new
         * property would take ordinal 18.
         */
        public final static Property RedPacID = new Property(17, String.class, "redPacID", false, "RED_PAC_ID");
    }


    /**
     * Both constructors only pass through to AbstractDao; the second also hands over the
     * DaoSession.
     */
    public RecentConnectNewsDao(DaoConfig config) {
        super(config);
    }
    
    public RecentConnectNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new id
        // from SQLite that is larger than any id this table has used before.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_CONNECT_NEWS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_SEND_ID\" TEXT," + // 1: userSendId
                "\"CURRENT_USER_ID\" TEXT," + // 2: currentUserId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"HEAD_URL\" TEXT," + // 4: headUrl
                "\"UN_READ_COUNT\" INTEGER NOT NULL ," + // 5: unReadCount
                "\"LATEST_SEND_TIME\" TEXT," + // 6: latestSendTime
                "\"LATEST_SEND_MILLSECS\" INTEGER NOT NULL ," + // 7: latestSendMillsecs
                "\"LATEST_SEND_CONTENT\" TEXT," + // 8: latestSendContent
                "\"SORTPOS\" INTEGER NOT NULL ," + // 9: sortpos
                "\"CMD\" TEXT," + // 10: cmd
                "\"GIFT_COUNT\" TEXT," + // 11: giftCount
                "\"OTHER_TIP\" TEXT," + // 12: otherTip
                "\"HONOURABLE_URL\" TEXT," + // 13: honourableUrl
                "\"IS_RED_NAME\" TEXT," + // 14: isRedName
                "\"HEAD_FRAME_URL\" TEXT," + // 15: headFrameUrl
                "\"RED_PAC_DESC\" TEXT," + // 16: redPacDesc
                "\"RED_PAC_ID\" TEXT);"); // 17: redPacID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_CONNECT_NEWS\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, with parameter n holding table column
     * n-1. Nullable fields are bound only when non-null, and a parameter left unbound is read by
     * SQLite as NULL. The SQLiteStatement overload below does the same binding, so a change to one
     * must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentConnectNews entity) {
        // The statement can be reused across entities, so earlier values are cleared first;
        // without this, a field that is null now would keep the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id stays unbound, so on insert SQLite assigns the key; an _id that is already
        // set is written as given.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userSendId = entity.getUserSendId();
        if (userSendId != null) {
            stmt.bindString(2, userSendId);
        }
 
        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(3, currentUserId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(5, headUrl);
        }
        // int fields are bound unconditionally and widened to long; for example, unReadCount 3
        // goes to parameter 6 as 3L.
        stmt.bindLong(6, entity.getUnReadCount());
 
        String latestSendTime = entity.getLatestSendTime();
        if (latestSendTime != null) {
            stmt.bindString(7, latestSendTime);
        }
        // The primitive long is written to parameter 8 even when it is 0, since the column allows
        // no NULL.
        stmt.bindLong(8, entity.getLatestSendMillsecs());
 
        String latestSendContent = entity.getLatestSendContent();
        if (latestSendContent != null) {
            stmt.bindString(9, latestSendContent);
        }
        stmt.bindLong(10, entity.getSortpos());
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(11, cmd);
        }
 
        String giftCount = entity.getGiftCount();
        if (giftCount != null) {
            stmt.bindString(12, giftCount);
        }
 
        String otherTip = entity.getOtherTip();
        if (otherTip != null) {
            stmt.bindString(13, otherTip);
        }
 
        String honourableUrl = entity.getHonourableUrl();
        if (honourableUrl != null) {
            stmt.bindString(14, honourableUrl);
        }
 
        String isRedName = entity.getIsRedName();
        if (isRedName != null) {
            stmt.bindString(15, isRedName);
        }
 
        String headFrameUrl = entity.getHeadFrameUrl();
        if (headFrameUrl != null) {
            stmt.bindString(16, headFrameUrl);
        }
 
        String redPacDesc = entity.getRedPacDesc();
        if (redPacDesc != null) {
            stmt.bindString(17, redPacDesc);
        }
 
        String redPacID = entity.getRedPacID();
        if (redPacID != null) {
            stmt.bindString(18, redPacID);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, parameter for parameter, for the Android
     * SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentConnectNews entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userSendId = entity.getUserSendId();
        if (userSendId != null) {
            stmt.bindString(2, userSendId);
        }
 
        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(3, currentUserId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(5, headUrl);
        }
        stmt.bindLong(6, entity.getUnReadCount());
 
        String latestSendTime = entity.getLatestSendTime();
        if (latestSendTime != null) {
            stmt.bindString(7, latestSendTime);
        }
        stmt.bindLong(8, entity.getLatestSendMillsecs());
 
        String latestSendContent = entity.getLatestSendContent();
        if (latestSendContent != null) {
            stmt.bindString(9, latestSendContent);
        }
        stmt.bindLong(10, entity.getSortpos());
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(11, cmd);
        }
 
        String giftCount = entity.getGiftCount();
        if (giftCount != null) {
            stmt.bindString(12, giftCount);
        }
 
        String otherTip = entity.getOtherTip();
        if (otherTip != null) {
            stmt.bindString(13, otherTip);
        }
 
        String honourableUrl = entity.getHonourableUrl();
        if (honourableUrl != null) {
            stmt.bindString(14, honourableUrl);
        }
 
        String isRedName = entity.getIsRedName();
        if (isRedName != null) {
            stmt.bindString(15, isRedName);
        }
 
        String headFrameUrl = entity.getHeadFrameUrl();
        if (headFrameUrl != null) {
            stmt.bindString(16, headFrameUrl);
        }
 
        String redPacDesc = entity.getRedPacDesc();
        if (redPacDesc != null) {
            stmt.bindString(17, redPacDesc);
        }
 
        String redPacID = entity.getRedPacID();
        if (redPacID != null) {
            stmt.bindString(18, redPacID);
        }
    }

    /**
     * Reads only the key column at offset; a NULL there gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row through the 18-argument constructor, whose argument
     * order must match the column order. offset is the cursor index of this table's first column,
     * so with offset 0 userSendId comes from column 1 and redPacID from column 17. NULL text
     * columns become null, and the int and long columns are read directly because the schema
     * forbids NULL there.
     */
    @Override
    public RecentConnectNews readEntity(Cursor cursor, int offset) {
        RecentConnectNews entity = new RecentConnectNews( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userSendId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // currentUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headUrl
            cursor.getInt(offset + 5), // unReadCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // latestSendTime
            cursor.getLong(offset + 7), // latestSendMillsecs
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // latestSendContent
            cursor.getInt(offset + 9), // sortpos
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cmd
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // giftCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // otherTip
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // honourableUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isRedName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // headFrameUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // redPacDesc
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // redPacID
        );
        return entity;
    }
     
    /**
     * Refills an existing entity instead of creating one, with the same offsets and null handling
     * as the constructor form, and overwrites every field including _id.
     */
    @Override
    public void readEntity(Cursor cursor, RecentConnectNews entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserSendId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull check here, because the column is NOT NULL and a value is always present.
        entity.setUnReadCount(cursor.getInt(offset + 5));
        entity.setLatestSendTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLatestSendMillsecs(cursor.getLong(offset + 7));
        entity.setLatestSendContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSortpos(cursor.getInt(offset + 9));
        entity.setCmd(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGiftCount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOtherTip(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHonourableUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsRedName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHeadFrameUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRedPacDesc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRedPacID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned; it stores that id in the entity so
     * getKey and hasKey then see it, and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(RecentConnectNews entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one not yet inserted, whose _id is still null.
     */
    @Override
    public Long getKey(RecentConnectNews entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the entity without a null check, so entity must not be null. It
     * returns true once _id is set, either by hand or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(RecentConnectNews entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true declares that entities may be changed through their setters, which
     * updateKeyAfterInsert and the three-argument readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
