/*
 * Maps TempLiveMessage objects to rows of the TEMP_LIVE_MESSAGE table and back, as a greenDAO
 * AbstractDao keyed by a Long _id. createTable and dropTable manage the thirty-column schema. The
 * two bindValues overloads write an entity into an insert or update statement. readKey and both
 * readEntity methods rebuild keys and entities from a cursor row. Everything depends on one column
 * order: Property ordinal n is cursor column offset+n and bind index n+1, from _id at 0 through
 * RESULT at 29. Unset String fields travel as NULL, while the boolean, int and long fields are
 * always written and live in NOT NULL columns.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.TempLiveMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TempLiveMessageDao extends AbstractDao<TempLiveMessage, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "TEMP_LIVE_MESSAGE";

    /**
     * Properties of entity TempLiveMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true); its column name keeps
         * the leading underscore, unlike the upper-cased others.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserSendId = new Property(1, String.class, "userSendId", false, "USER_SEND_ID");
        public final static Property CurrentUserId = new Property(2, String.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * A primitive boolean kept as INTEGER 1 or 0 in a NOT NULL column; IsRead and IsShow are
         * stored the same way.
         */
        public final static Property IsSelf = new Property(4, boolean.class, "isSelf", false, "IS_SELF");
        public final static Property IsRead = new Property(5, boolean.class, "isRead", false, "IS_READ");
        public final static Property SendTime = new Property(6, String.class, "sendTime", false, "SEND_TIME");
        public final static Property HeadUrl = new Property(7, String.class, "headUrl", false, "HEAD_URL");
        public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
        public final static Property Uid = new Property(9, String.class, "uid", false, "UID");
        /**
         * A primitive int, so the column is NOT NULL and it is bound and read without any null
         * check.
         */
        public final static Property NewsType = new Property(10, int.class, "newsType", false, "NEWS_TYPE");
        public final static Property GiftCount = new Property(11, String.class, "giftCount", false, "GIFT_COUNT");
        public final static Property GiftName = new Property(12, String.class, "giftName", false, "GIFT_NAME");
        public final static Property GiftPic = new Property(13, String.class, "giftPic", false, "GIFT_PIC");
        public final static Property OtherTip = new Property(14, String.class, "otherTip", false, "OTHER_TIP");
        public final static Property HonourableUrl = new Property(15, String.class, "honourableUrl", false, "HONOURABLE_URL");
        /**
         * Despite the name, this is a String and goes through the nullable TEXT path, not the 1/0
         * boolean encoding.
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
         * The second int property; like NewsType it is written unconditionally.
         */
        public final static Property RedPacketState = new Property(26, int.class, "redPacketState", false, "RED_PACKET_STATE");
        public final static Property IsShow = new Property(27, boolean.class, "isShow", false, "IS_SHOW");
        /**
         * A primitive long in an INTEGER NOT NULL column, read back with getLong so the full
         * 64-bit value survives.
         */
        public final static Property Time = new Property(28, long.class, "time", false, "TIME");
        public final static Property Result = new Property(29, String.class, "result", false, "RESULT");
    }


    public TempLiveMessageDao(DaoConfig config) {
        super(config);
    }

    public TempLiveMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, the bind indexes and the cursor
        // offsets; inserting a column in the middle shifts all of them. Only the five
        // primitive-backed columns carry NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_LIVE_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_SEND_ID\" TEXT," + // 1: USER_SEND_ID
                "\"CURRENT_USER_ID\" TEXT," + // 2: CURRENT_USER_ID
                "\"CONTENT\" TEXT," + // 3: CONTENT
                "\"IS_SELF\" INTEGER NOT NULL ," + // 4: IS_SELF
                "\"IS_READ\" INTEGER NOT NULL ," + // 5: IS_READ
                "\"SEND_TIME\" TEXT," + // 6: SEND_TIME
                "\"HEAD_URL\" TEXT," + // 7: HEAD_URL
                "\"USER_NAME\" TEXT," + // 8: USER_NAME
                "\"UID\" TEXT," + // 9: UID
                "\"NEWS_TYPE\" INTEGER NOT NULL ," + // 10: NEWS_TYPE
                "\"GIFT_COUNT\" TEXT," + // 11: GIFT_COUNT
                "\"GIFT_NAME\" TEXT," + // 12: GIFT_NAME
                "\"GIFT_PIC\" TEXT," + // 13: GIFT_PIC
                "\"OTHER_TIP\" TEXT," + // 14: OTHER_TIP
                "\"HONOURABLE_URL\" TEXT," + // 15: HONOURABLE_URL
                "\"IS_RED_NAME\" TEXT," + // 16: IS_RED_NAME
                "\"HEAD_FRAME_URL\" TEXT," + // 17: HEAD_FRAME_URL
                "\"GIFT_REC_NAME\" TEXT," + // 18: GIFT_REC_NAME
                "\"GIFT_EFFECT\" TEXT," + // 19: GIFT_EFFECT
                "\"REC_HEAD_URL\" TEXT," + // 20: REC_HEAD_URL
                "\"RED_PAC_DESC\" TEXT," + // 21: RED_PAC_DESC
                "\"RED_PAC_ID\" TEXT," + // 22: RED_PAC_ID
                "\"RED_PAC_COUNT\" TEXT," + // 23: RED_PAC_COUNT
                "\"RED_PAC_SUM_MONEY\" TEXT," + // 24: RED_PAC_SUM_MONEY
                "\"RED_PAC_TIME\" TEXT," + // 25: RED_PAC_TIME
                "\"RED_PACKET_STATE\" INTEGER NOT NULL ," + // 26: RED_PACKET_STATE
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 27: IS_SHOW
                "\"TIME\" INTEGER NOT NULL ," + // 28: TIME
                "\"RESULT\" TEXT);"); // 29: RESULT
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_LIVE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempLiveMessage entity) {
        // The statement is reused between entities; because null fields are skipped rather than
        // bound, clearing first is what turns them into NULL instead of leftovers from the last
        // entity.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves slot 1 NULL, so AUTOINCREMENT assigns the row id.
            stmt.bindLong(1, _id);
        }

        String userSendId = entity.getUserSendId();
        if (userSendId != null) {
            // Bind index is ordinal plus one: userSendId has ordinal 1, so index 2.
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
        // Booleans are written as 1L or 0L. For example, isSelf true and isRead false bind 1 at
        // index 5 and 0 at index 6. readEntity turns them back with getShort != 0.
        stmt.bindLong(5, entity.getIsSelf() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsRead() ? 1L : 0L);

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
        // Bound without a null check because an int cannot be null, matching the NOT NULL column.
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

        // Stored as text like the other String fields, even though the name reads like a flag.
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
        // The three primitive fields take indexes 27, 28 and 29 (ordinals 26, 27, 28) and are
        // always bound, so their NOT NULL columns never receive NULL.
        stmt.bindLong(27, entity.getRedPacketState());
        stmt.bindLong(28, entity.getIsShow() ? 1L : 0L);
        stmt.bindLong(29, entity.getTime());

        String result = entity.getResult();
        if (result != null) {
            // The last slot, index 30 for ordinal 29; the statement has no slot beyond it.
            stmt.bindString(30, result);
        }

    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TempLiveMessage entity) {
        // Same indexes, null rules and 1/0 encoding as the DatabaseStatement overload; any column
        // change must be made in both.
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

        // Same 1/0 encoding for isSelf and isRead at indexes 5 and 6.
        stmt.bindLong(5, entity.getIsSelf() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsRead() ? 1L : 0L);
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

        // newsType at index 11 (ordinal 10), unconditional as in the other overload.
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
        // redPacketState, isShow and time at 27, 28 and 29, mirroring the other overload.
        stmt.bindLong(27, entity.getRedPacketState());
        stmt.bindLong(28, entity.getIsShow() ? 1L : 0L);
        stmt.bindLong(29, entity.getTime());

        String result = entity.getResult();
        if (result != null) {
            // result closes the statement at index 30.
            stmt.bindString(30, result);
        }
    }

    /**
     * Reads only the key column at offset+0, without building an entity; a NULL there gives a null
     * Long.
     */
    @Override

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TempLiveMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 29, read from offset+0 through offset+29. With offset 0,
        // giftName (ordinal 12) comes from cursor column 12. String columns are null-checked. The
        // NOT NULL primitive columns are read directly, and getShort != 0 maps any non-zero value
        // to true.
        TempLiveMessage entity = new TempLiveMessage( //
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
                cursor.getLong(offset + 28), // time
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // result
        );
        // A new entity, separate from any instance passed to the other readEntity.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TempLiveMessage entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor above.
        // Every field is overwritten, nulls included, so nothing from an earlier row survives.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserSendId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check here: IS_SELF is NOT NULL, and any non-zero value reads as true.
        entity.setIsSelf(cursor.getShort(offset + 4) != 0);
        entity.setIsRead(cursor.getShort(offset + 5) != 0);
        entity.setSendTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // NEWS_TYPE is NOT NULL, so getInt is called directly.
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
        // RED_PACKET_STATE is NOT NULL and read directly as an int.
        entity.setRedPacketState(cursor.getInt(offset + 26));
        entity.setIsShow(cursor.getShort(offset + 27) != 0);
        // TIME is read as a full long, matching the primitive long field.
        entity.setTime(cursor.getLong(offset + 28));
        entity.setResult(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
    }

    @Override
    protected final Long updateKeyAfterInsert(TempLiveMessage entity, long rowId) {
        // Copies the row id SQLite assigned during the insert into the entity; the returned value
        // is what AbstractDao uses as the key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TempLiveMessage entity) {
        // Tolerates a null entity, returning null rather than throwing.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempLiveMessage entity) {
        // Unlike getKey, the entity must be non-null. false means no row id has been set, so the
        // entity has not been inserted through this DAO.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports every TempLiveMessage as updatable, so AbstractDao can write changes to existing
        // rows through bindValues.
        return true;
    }

}
