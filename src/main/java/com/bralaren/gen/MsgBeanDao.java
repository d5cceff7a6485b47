/*
 * Maps MsgBean message objects to rows of the MSG_BEAN table through greenDAO's AbstractDao with a
 * Long key. Column 0, "_id", is an autoincrementing INTEGER primary key, accessed through get_id
 * and set_id. The 28 columns after it are nullable TEXT, plus four boolean and two int columns
 * stored as NOT NULL INTEGER. Writes go through bindValues, which puts column ordinal n at
 * statement parameter n+1. Reads go through readKey and readEntity, which read cursor column
 * offset+n. After an insert, updateKeyAfterInsert copies the new row id into the entity, and from
 * then on getKey and hasKey report it. Adding or moving a column means changing Properties,
 * createTable, both bindValues and both readEntity methods in the same order.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.MsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MsgBeanDao extends AbstractDao<MsgBean, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MSG_BEAN";

    /**
     * Properties of entity MsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, true, makes this the primary-key property. Unlike every other
         * column, its column name keeps the lowercase "_id" spelling in SQL as well.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserSendId = new Property(1, String.class, "userSendId", false, "USER_SEND_ID");
        public final static Property CurrentUserId = new Property(2, String.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * Declared with primitive boolean.class, so the column is created NOT NULL. It holds 0 or
         * 1, written by bindValues and decoded with getShort != 0 in readEntity.
         */
        public final static Property IsSelf = new Property(4, boolean.class, "isSelf", false, "IS_SELF");
        public final static Property IsRead = new Property(5, boolean.class, "isRead", false, "IS_READ");
        public final static Property SendTime = new Property(6, String.class, "sendTime", false, "SEND_TIME");
        public final static Property HeadUrl = new Property(7, String.class, "headUrl", false, "HEAD_URL");
        public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
        public final static Property Uid = new Property(9, String.class, "uid", false, "UID");
        /**
         * Primitive int, so the column is NOT NULL and bindValues binds it without a null check.
         */
        public final static Property NewsType = new Property(10, int.class, "newsType", false, "NEWS_TYPE");
        public final static Property GiftCount = new Property(11, String.class, "giftCount", false, "GIFT_COUNT");
        public final static Property GiftName = new Property(12, String.class, "giftName", false, "GIFT_NAME");
        public final static Property GiftPic = new Property(13, String.class, "giftPic", false, "GIFT_PIC");
        public final static Property OtherTip = new Property(14, String.class, "otherTip", false, "OTHER_TIP");
        public final static Property HonourableUrl = new Property(15, String.class, "honourableUrl", false, "HONOURABLE_URL");
        /**
         * Despite the Is prefix, this is a String stored as TEXT. It is bound and read with null
         * checks like the other text columns, not as 0/1 like the boolean ones.
         */
        public final static Property IsRedName = new Property(16, String.class, "isRedName", false, "IS_RED_NAME");
        public final static Property HeadFrameUrl = new Property(17, String.class, "headFrameUrl", false, "HEAD_FRAME_URL");
        public final static Property GiftRecName = new Property(18, String.class, "giftRecName", false, "GIFT_REC_NAME");
        public final static Property GiftEffect = new Property(19, String.class, "giftEffect", false, "GIFT_EFFECT");
        public final static Property RecHeadUrl = new Property(20, String.class, "recHeadUrl", false, "REC_HEAD_URL");
        public final static Property RedPacDesc = new Property(21, String.class, "redPacDesc", false, "RED_PAC_DESC");
        public final static Property RedPacID = new Property(22, String.class, "redPacID", false, "RED_PAC_ID");
        public final static Property RedPacCount = new Property(23, String.class, "redPacCount", false, "RED_PAC_COUNT");
        public final static Property RedPacSumMoney = new Property(24, String.class, "redPacSumMoney", false, "RED_PAC_SUM_MONEY");
        public final static Property RedPacTime = new Property(25, String.class, "redPacTime", false, "RED_PAC_TIME");
        /**
         * Primitive int, created NOT NULL and bound unconditionally, like NewsType.
         */
        public final static Property RedPacketState = new Property(26, int.class, "redPacketState", false, "RED_PACKET_STATE");
        public final static Property IsShow = new Property(27, boolean.class, "isShow", false, "IS_SHOW");
        /**
         * The last column, at ordinal 28, binds at statement parameter 29. A new column added
         * after it would take ordinal 29 and parameter 30.
         */
        public final static Property Result = new Property(28, String.class, "result", false, "RESULT");
    }


    public MsgBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls on an existing table do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, INTEGER PRIMARY KEY makes "_id" the rowid, so inserting NULL there assigns a
        // new id. AUTOINCREMENT also keeps ids of deleted rows from being handed out again. The
        // NOT NULL columns are exactly the six backed by primitive fields, which cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_SEND_ID\" TEXT," + // 1: userSendId
                "\"CURRENT_USER_ID\" TEXT," + // 2: currentUserId
                "\"CONTENT\" TEXT," + // 3: content
                "\"IS_SELF\" INTEGER NOT NULL ," + // 4: isSelf
                "\"IS_READ\" INTEGER NOT NULL ," + // 5: isRead
                "\"SEND_TIME\" TEXT," + // 6: sendTime
                "\"HEAD_URL\" TEXT," + // 7: headUrl
                "\"USER_NAME\" TEXT," + // 8: userName
                "\"UID\" TEXT," + // 9: uid
                "\"NEWS_TYPE\" INTEGER NOT NULL ," + // 10: newsType
                "\"GIFT_COUNT\" TEXT," + // 11: giftCount
                "\"GIFT_NAME\" TEXT," + // 12: giftName
                "\"GIFT_PIC\" TEXT," + // 13: giftPic
                "\"OTHER_TIP\" TEXT," + // 14: otherTip
                "\"HONOURABLE_URL\" TEXT," + // 15: honourableUrl
                "\"IS_RED_NAME\" TEXT," + // 16: isRedName
                "\"HEAD_FRAME_URL\" TEXT," + // 17: headFrameUrl
                "\"GIFT_REC_NAME\" TEXT," + // 18: giftRecName
                "\"GIFT_EFFECT\" TEXT," + // 19: giftEffect
                "\"REC_HEAD_URL\" TEXT," + // 20: recHeadUrl
                "\"RED_PAC_DESC\" TEXT," + // 21: redPacDesc
                "\"RED_PAC_ID\" TEXT," + // 22: redPacID
                "\"RED_PAC_COUNT\" TEXT," + // 23: redPacCount
                "\"RED_PAC_SUM_MONEY\" TEXT," + // 24: redPacSumMoney
                "\"RED_PAC_TIME\" TEXT," + // 25: redPacTime
                "\"RED_PACKET_STATE\" INTEGER NOT NULL ," + // 26: redPacketState
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 27: isShow
                "\"RESULT\" TEXT);"); // 28: result
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgBean entity) {
        // Clearing first means a null field, whose bind is skipped, reaches SQL as NULL instead of
        // keeping a value from the last entity bound to this reused statement.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 unbound, so an insert lets SQLite assign the id. A
        // non-null _id inserts or targets that exact row id.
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
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        // Booleans are stored as integers. For example, isSelf true binds 1 at parameter 5, which
        // is column ordinal 4, and false binds 0. There is no null check, because the getters
        // return primitives.
        stmt.bindLong(5, entity.getIsSelf() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsRead() ? 1L: 0L);
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(7, sendTime);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(8, headUrl);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }
        // The int is widened to long for bindLong. Any int value fits, so no range check is
        // needed.
        stmt.bindLong(11, entity.getNewsType());
 
        String giftCount = entity.getGiftCount();
        if (giftCount != null) {
            stmt.bindString(12, giftCount);
        }
 
        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(13, giftName);
        }
 
        String giftPic = entity.getGiftPic();
        if (giftPic != null) {
            stmt.bindString(14, giftPic);
        }
 
        String otherTip = entity.getOtherTip();
        if (otherTip != null) {
            stmt.bindString(15, otherTip);
        }
 
        String honourableUrl = entity.getHonourableUrl();
        if (honourableUrl != null) {
            stmt.bindString(16, honourableUrl);
        }
 
        String isRedName = entity.getIsRedName();
        if (isRedName != null) {
            stmt.bindString(17, isRedName);
        }
 
        String headFrameUrl = entity.getHeadFrameUrl();
        if (headFrameUrl != null) {
            stmt.bindString(18, headFrameUrl);
        }
 
        String giftRecName = entity.getGiftRecName();
        if (giftRecName != null) {
            stmt.bindString(19, giftRecName);
        }
 
        String giftEffect = entity.getGiftEffect();
        if (giftEffect != null) {
            stmt.bindString(20, giftEffect);
        }
 
        String recHeadUrl = entity.getRecHeadUrl();
        if (recHeadUrl != null) {
            stmt.bindString(21, recHeadUrl);
        }
 
        String redPacDesc = entity.getRedPacDesc();
        if (redPacDesc != null) {
            stmt.bindString(22, redPacDesc);
        }
 
        String redPacID = entity.getRedPacID();
        if (redPacID != null) {
            stmt.bindString(23, redPacID);
        }
 
        String redPacCount = entity.getRedPacCount();
        if (redPacCount != null) {
            stmt.bindString(24, redPacCount);
        }
 
        String redPacSumMoney = entity.getRedPacSumMoney();
        if (redPacSumMoney != null) {
            stmt.bindString(25, redPacSumMoney);
        }
 
        String redPacTime = entity.getRedPacTime();
        if (redPacTime != null) {
            stmt.bindString(26, redPacTime);
        }
        // Parameter 27 is column ordinal 26. From _id through this column, each bind index is
        // exactly the Properties ordinal plus one.
        stmt.bindLong(27, entity.getRedPacketState());
        // isShow is bound as 1 or 0 at parameter 28, column ordinal 27, in the same way as isSelf
        // and isRead.
        stmt.bindLong(28, entity.getIsShow() ? 1L: 0L);
 
        String result = entity.getResult();
        if (result != null) {
            // Binds the final column. If result is null, parameter 29 stays cleared and the column
            // is stored as NULL.
            stmt.bindString(29, result);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgBean entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. The indexes, null
        // checks and boolean encoding must stay identical between the two.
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
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getIsSelf() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsRead() ? 1L: 0L);
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(7, sendTime);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(8, headUrl);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }
        stmt.bindLong(11, entity.getNewsType());
 
        String giftCount = entity.getGiftCount();
        if (giftCount != null) {
            stmt.bindString(12, giftCount);
        }
 
        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(13, giftName);
        }
 
        String giftPic = entity.getGiftPic();
        if (giftPic != null) {
            stmt.bindString(14, giftPic);
        }
 
        String otherTip = entity.getOtherTip();
        if (otherTip != null) {
            stmt.bindString(15, otherTip);
        }
 
        String honourableUrl = entity.getHonourableUrl();
        if (honourableUrl != null) {
            stmt.bindString(16, honourableUrl);
        }
 
        String isRedName = entity.getIsRedName();
        if (isRedName != null) {
            stmt.bindString(17, isRedName);
        }
 
        String headFrameUrl = entity.getHeadFrameUrl();
        if (headFrameUrl != null) {
            stmt.bindString(18, headFrameUrl);
        }
 
        String giftRecName = entity.getGiftRecName();
        if (giftRecName != null) {
            stmt.bindString(19, giftRecName);
        }
 
        String giftEffect = entity.getGiftEffect();
        if (giftEffect != null) {
            stmt.bindString(20, giftEffect);
        }
 
        String recHeadUrl = entity.getRecHeadUrl();
        if (recHeadUrl != null) {
            stmt.bindString(21, recHeadUrl);
        }
 
        String redPacDesc = entity.getRedPacDesc();
        if (redPacDesc != null) {
            stmt.bindString(22, redPacDesc);
        }
 
        String redPacID = entity.getRedPacID();
        if (redPacID != null) {
            stmt.bindString(23, redPacID);
        }
 
        String redPacCount = entity.getRedPacCount();
        if (redPacCount != null) {
            stmt.bindString(24, redPacCount);
        }
 
        String redPacSumMoney = entity.getRedPacSumMoney();
        if (redPacSumMoney != null) {
            stmt.bindString(25, redPacSumMoney);
        }
 
        String redPacTime = entity.getRedPacTime();
        if (redPacTime != null) {
            stmt.bindString(26, redPacTime);
        }
        stmt.bindLong(27, entity.getRedPacketState());
        stmt.bindLong(28, entity.getIsShow() ? 1L: 0L);
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(29, result);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0 and maps SQL NULL to a null Long, so a row without
        // an id yields no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow the MsgBean constructor's parameter order, which matches the
        // column ordinals. The six primitive columns skip the isNull check. Booleans decode as
        // getShort != 0, so a stored 1 gives true and 0 gives false. For example, with offset 0,
        // isShow comes from cursor column 27 and result from column 28.
        MsgBean entity = new MsgBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userSendId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // currentUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getShort(offset + 4) != 0, // isSelf
            cursor.getShort(offset + 5) != 0, // isRead
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sendTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uid
            cursor.getInt(offset + 10), // newsType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // giftCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // giftName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // giftPic
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // otherTip
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // honourableUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isRedName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // headFrameUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // giftRecName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // giftEffect
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // recHeadUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // redPacDesc
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // redPacID
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // redPacCount
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // redPacSumMoney
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // redPacTime
            cursor.getInt(offset + 26), // redPacketState
            cursor.getShort(offset + 27) != 0, // isShow
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // result
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgBean entity, int offset) {
        // Overwrites every field of an existing entity with the row's values, using the same
        // offsets and decoding as the constructing overload. Fields whose column is NULL are set
        // to null, not left unchanged.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserSendId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same 0/1 decoding as in the constructor path: any nonzero stored value reads as true.
        entity.setIsSelf(cursor.getShort(offset + 4) != 0);
        entity.setIsRead(cursor.getShort(offset + 5) != 0);
        entity.setSendTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNewsType(cursor.getInt(offset + 10));
        entity.setGiftCount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGiftName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGiftPic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOtherTip(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHonourableUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsRedName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHeadFrameUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGiftRecName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGiftEffect(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRecHeadUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRedPacDesc(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRedPacID(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRedPacCount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRedPacSumMoney(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRedPacTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRedPacketState(cursor.getInt(offset + 26));
        entity.setIsShow(cursor.getShort(offset + 27) != 0);
        entity.setResult(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MsgBean entity, long rowId) {
        // Writes back the row id SQLite assigned on insert and also returns it as the key. For
        // example, inserting an entity whose _id was null, where SQLite assigns 7, leaves get_id()
        // returning 7.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MsgBean entity) {
        // A null entity yields a null key here rather than throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MsgBean entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity. It becomes true once _id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update operations on entities of this type, matched to rows through the "_id"
        // key.
        return true;
    }
    
}
