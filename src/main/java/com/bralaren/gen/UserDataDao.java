/*
 * Maps UserData objects to and from rows of the USER_DATA SQLite table through greenDAO's
 * AbstractDao, keyed by the nullable Long _id. createTable and dropTable manage the schema. The
 * two bindValues overloads write the entity's 51 fields into statement parameters 1 to 51, and the
 * two readEntity overloads read them back from a cursor starting at a given column offset. Column
 * order in createTable, Property ordinals, bind indexes (ordinal plus one) and cursor offsets
 * (offset plus ordinal) must stay in step, so adding or moving a column means editing all of them.
 * After an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.DetailAdressConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_DATA".
*/
public class UserDataDao extends AbstractDao<UserData, Long> {

    /**
     * The SQL in createTable and dropTable spells this table name out as a literal rather than
     * reading this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "USER_DATA";

    /**
     * Properties of entity UserData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the cursor column relative to the offset and one less than the bind
         * index, so _id is cursor column offset+0 and parameter 1. _id is the only property marked
         * as primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * String properties map to nullable TEXT columns, so a null field is stored as NULL and
         * read back as null.
         */
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Name_nike = new Property(2, String.class, "name_nike", false, "NAME_NIKE");
        public final static Property User_pic = new Property(3, String.class, "user_pic", false, "USER_PIC");
        /**
         * A primitive boolean property maps to an INTEGER NOT NULL column holding 1 for true and 0
         * for false.
         */
        public final static Property User_sex = new Property(4, boolean.class, "user_sex", false, "USER_SEX");
        public final static Property User_age = new Property(5, String.class, "user_age", false, "USER_AGE");
        public final static Property User_birthday = new Property(6, String.class, "user_birthday", false, "USER_BIRTHDAY");
        /**
         * The column name has a double underscore, as do the other properties with an uppercase
         * letter right after an underscore (user_Sig_void becomes USER__SIG_VOID). Raw SQL and
         * queries must use the column name exactly as written here.
         */
        public final static Property User_Authentication = new Property(7, boolean.class, "user_Authentication", false, "USER__AUTHENTICATION");
        public final static Property User_interest = new Property(8, String.class, "user_interest", false, "USER_INTEREST");
        /**
         * The entity holds user_detail as a List, but the column is TEXT and is filled through
         * user_detailConverter in bindValues and readEntity.
         */
        public final static Property User_detail = new Property(9, String.class, "user_detail", false, "USER_DETAIL");
        public final static Property User_Sig_void = new Property(10, String.class, "user_Sig_void", false, "USER__SIG_VOID");
        public final static Property User_Sig_sound = new Property(11, String.class, "user_Sig_sound", false, "USER__SIG_SOUND");
        public final static Property User_Signature = new Property(12, String.class, "user_Signature", false, "USER__SIGNATURE");
        public final static Property User_job = new Property(13, String.class, "user_job", false, "USER_JOB");
        public final static Property User_city = new Property(14, String.class, "user_city", false, "USER_CITY");
        public final static Property User_charm = new Property(15, String.class, "user_charm", false, "USER_CHARM");
        public final static Property User_treasure = new Property(16, String.class, "user_treasure", false, "USER_TREASURE");
        public final static Property User_lev = new Property(17, String.class, "user_lev", false, "USER_LEV");
        public final static Property User_vip_lev = new Property(18, String.class, "user_vip_lev", false, "USER_VIP_LEV");
        /**
         * Primitive int properties such as this one map to INTEGER NOT NULL columns, so reads
         * never meet NULL and writes never skip them.
         */
        public final static Property Brow = new Property(19, int.class, "brow", false, "BROW");
        public final static Property Comebrow = new Property(20, int.class, "comebrow", false, "COMEBROW");
        public final static Property Attention = new Property(21, int.class, "attention", false, "ATTENTION");
        public final static Property Fans = new Property(22, int.class, "fans", false, "FANS");
        public final static Property Done = new Property(23, String.class, "done", false, "DONE");
        public final static Property Exp = new Property(24, String.class, "exp", false, "EXP");
        public final static Property User_sex_addres = new Property(25, String.class, "user_sex_addres", false, "USER_SEX_ADDRES");
        public final static Property User_employ_icon = new Property(26, String.class, "user_employ_icon", false, "USER_EMPLOY_ICON");
        public final static Property User_employ_frame = new Property(27, String.class, "user_employ_frame", false, "USER_EMPLOY_FRAME");
        public final static Property User_charm_lev_addres = new Property(28, String.class, "user_charm_lev_addres", false, "USER_CHARM_LEV_ADDRES");
        public final static Property User_treasure_lev_addres = new Property(29, String.class, "user_treasure_lev_addres", false, "USER_TREASURE_LEV_ADDRES");
        public final static Property User_vip_pic_addres = new Property(30, String.class, "user_vip_pic_addres", false, "USER_VIP_PIC_ADDRES");
        public final static Property Name_color = new Property(31, int.class, "name_color", false, "NAME_COLOR");
        public final static Property Shiming_skill = new Property(32, boolean.class, "shiming_skill", false, "SHIMING_SKILL");
        public final static Property Bank_true_auto = new Property(33, boolean.class, "bank_true_auto", false, "BANK_TRUE_AUTO");
        public final static Property Audi_bank = new Property(34, int.class, "audi_bank", false, "AUDI_BANK");
        /**
         * Unlike user_Authentication at ordinal 7, which is a boolean, this is an int, so it can
         * hold values other than 0 and 1.
         */
        public final static Property Audi_Authentication = new Property(35, int.class, "audi_Authentication", false, "AUDI__AUTHENTICATION");
        public final static Property User_true_name = new Property(36, String.class, "user_true_name", false, "USER_TRUE_NAME");
        /**
         * A primitive double maps to a REAL NOT NULL column and is written with bindDouble.
         */
        public final static Property User_service_charge = new Property(37, double.class, "user_service_charge", false, "USER_SERVICE_CHARGE");
        public final static Property Free_call_tel = new Property(38, String.class, "free_call_tel", false, "FREE_CALL_TEL");
        public final static Property Price_sound_call = new Property(39, String.class, "price_sound_call", false, "PRICE_SOUND_CALL");
        /**
         * This is the only boxed Boolean property. Its column is INTEGER without NOT NULL, so
         * null, true and false are all stored distinctly as NULL, 1 and 0.
         */
        public final static Property User_push_bit = new Property(40, Boolean.class, "user_push_bit", false, "USER_PUSH_BIT");
        public final static Property Userloginid = new Property(41, String.class, "userloginid", false, "USERLOGINID");
        public final static Property User_treasure_lev_number = new Property(42, int.class, "user_treasure_lev_number", false, "USER_TREASURE_LEV_NUMBER");
        public final static Property User_charm_lev_number = new Property(43, int.class, "user_charm_lev_number", false, "USER_CHARM_LEV_NUMBER");
        public final static Property User_announcer = new Property(44, String.class, "user_announcer", false, "USER_ANNOUNCER");
        public final static Property User_mobile_phone = new Property(45, String.class, "user_mobile_phone", false, "USER_MOBILE_PHONE");
        public final static Property Sound_audi = new Property(46, String.class, "sound_audi", false, "SOUND_AUDI");
        public final static Property City_like = new Property(47, String.class, "city_like", false, "CITY_LIKE");
        public final static Property User_service_state = new Property(48, boolean.class, "user_service_state", false, "USER_SERVICE_STATE");
        public final static Property User_order_state = new Property(49, boolean.class, "user_order_state", false, "USER_ORDER_STATE");
        /**
         * The last ordinal is 50, so a row has 51 columns and the highest bind index is 51.
         */
        public final static Property Sound_vod_sing = new Property(50, String.class, "sound_vod_sing", false, "SOUND_VOD_SING");
    }

    /**
     * One converter per DAO instance, shared by both bindValues overloads and both readEntity
     * overloads for column 9 and parameter 10.
     */
    private final DetailAdressConverter user_detailConverter = new DetailAdressConverter();

    /**
     * Builds the DAO without a session, so only the table configuration in config is available.
     */
    public UserDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a DaoSession, which AbstractDao keeps for session-level work.
     */
    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters. With ifNotExists true the statement starts "CREATE TABLE IF
        // NOT EXISTS \"USER_DATA\" ("; with false it is "CREATE TABLE \"USER_DATA\" (".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every NOT NULL column here belongs to a primitive property; nullable columns belong to
        // String, Long, Boolean or converted properties. _id is INTEGER PRIMARY KEY AUTOINCREMENT,
        // so SQLite picks its value when the bound _id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USERID\" TEXT," + // 1: userid
                "\"NAME_NIKE\" TEXT," + // 2: name_nike
                "\"USER_PIC\" TEXT," + // 3: user_pic
                "\"USER_SEX\" INTEGER NOT NULL ," + // 4: user_sex
                "\"USER_AGE\" TEXT," + // 5: user_age
                "\"USER_BIRTHDAY\" TEXT," + // 6: user_birthday
                "\"USER__AUTHENTICATION\" INTEGER NOT NULL ," + // 7: user_Authentication
                "\"USER_INTEREST\" TEXT," + // 8: user_interest
                "\"USER_DETAIL\" TEXT," + // 9: user_detail
                "\"USER__SIG_VOID\" TEXT," + // 10: user_Sig_void
                "\"USER__SIG_SOUND\" TEXT," + // 11: user_Sig_sound
                "\"USER__SIGNATURE\" TEXT," + // 12: user_Signature
                "\"USER_JOB\" TEXT," + // 13: user_job
                "\"USER_CITY\" TEXT," + // 14: user_city
                "\"USER_CHARM\" TEXT," + // 15: user_charm
                "\"USER_TREASURE\" TEXT," + // 16: user_treasure
                "\"USER_LEV\" TEXT," + // 17: user_lev
                "\"USER_VIP_LEV\" TEXT," + // 18: user_vip_lev
                "\"BROW\" INTEGER NOT NULL ," + // 19: brow
                "\"COMEBROW\" INTEGER NOT NULL ," + // 20: comebrow
                "\"ATTENTION\" INTEGER NOT NULL ," + // 21: attention
                "\"FANS\" INTEGER NOT NULL ," + // 22: fans
                "\"DONE\" TEXT," + // 23: done
                "\"EXP\" TEXT," + // 24: exp
                "\"USER_SEX_ADDRES\" TEXT," + // 25: user_sex_addres
                "\"USER_EMPLOY_ICON\" TEXT," + // 26: user_employ_icon
                "\"USER_EMPLOY_FRAME\" TEXT," + // 27: user_employ_frame
                "\"USER_CHARM_LEV_ADDRES\" TEXT," + // 28: user_charm_lev_addres
                "\"USER_TREASURE_LEV_ADDRES\" TEXT," + // 29: user_treasure_lev_addres
                "\"USER_VIP_PIC_ADDRES\" TEXT," + // 30: user_vip_pic_addres
                "\"NAME_COLOR\" INTEGER NOT NULL ," + // 31: name_color
                "\"SHIMING_SKILL\" INTEGER NOT NULL ," + // 32: shiming_skill
                "\"BANK_TRUE_AUTO\" INTEGER NOT NULL ," + // 33: bank_true_auto
                "\"AUDI_BANK\" INTEGER NOT NULL ," + // 34: audi_bank
                "\"AUDI__AUTHENTICATION\" INTEGER NOT NULL ," + // 35: audi_Authentication
                "\"USER_TRUE_NAME\" TEXT," + // 36: user_true_name
                "\"USER_SERVICE_CHARGE\" REAL NOT NULL ," + // 37: user_service_charge
                "\"FREE_CALL_TEL\" TEXT," + // 38: free_call_tel
                "\"PRICE_SOUND_CALL\" TEXT," + // 39: price_sound_call
                "\"USER_PUSH_BIT\" INTEGER," + // 40: user_push_bit
                "\"USERLOGINID\" TEXT," + // 41: userloginid
                "\"USER_TREASURE_LEV_NUMBER\" INTEGER NOT NULL ," + // 42: user_treasure_lev_number
                "\"USER_CHARM_LEV_NUMBER\" INTEGER NOT NULL ," + // 43: user_charm_lev_number
                "\"USER_ANNOUNCER\" TEXT," + // 44: user_announcer
                "\"USER_MOBILE_PHONE\" TEXT," + // 45: user_mobile_phone
                "\"SOUND_AUDI\" TEXT," + // 46: sound_audi
                "\"CITY_LIKE\" TEXT," + // 47: city_like
                "\"USER_SERVICE_STATE\" INTEGER NOT NULL ," + // 48: user_service_state
                "\"USER_ORDER_STATE\" INTEGER NOT NULL ," + // 49: user_order_state
                "\"SOUND_VOD_SING\" TEXT);"); // 50: sound_vod_sing
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"";
        // All rows are lost; nothing here copies data before the drop.
        db.execSQL(sql);
    }

    /**
     * Writes the entity into greenDAO's DatabaseStatement wrapper. It does the same work as the
     * SQLiteStatement overload below, so any change to one must be copied into the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserData entity) {
        // Clearing first makes every parameter NULL, so a field skipped below because it is null
        // is written as NULL and does not keep a value bound by an earlier use of the statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, and SQLite then assigns a fresh row id on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            // Bind indexes are 1-based and equal the Property ordinal plus one. userid has ordinal
            // 1, so it goes to parameter 2.
            stmt.bindString(2, userid);
        }
 
        String name_nike = entity.getName_nike();
        if (name_nike != null) {
            stmt.bindString(3, name_nike);
        }
 
        String user_pic = entity.getUser_pic();
        if (user_pic != null) {
            stmt.bindString(4, user_pic);
        }
        // Booleans are stored as 1L or 0L. user_sex has ordinal 4, so parameter 5.
        stmt.bindLong(5, entity.getUser_sex() ? 1L: 0L);
 
        String user_age = entity.getUser_age();
        if (user_age != null) {
            stmt.bindString(6, user_age);
        }
 
        String user_birthday = entity.getUser_birthday();
        if (user_birthday != null) {
            stmt.bindString(7, user_birthday);
        }
        stmt.bindLong(8, entity.getUser_Authentication() ? 1L: 0L);
 
        String user_interest = entity.getUser_interest();
        if (user_interest != null) {
            stmt.bindString(9, user_interest);
        }
 
        // The converter is called only for a non-null list, including an empty one. A null list
        // leaves the TEXT column NULL.
        List<UserData.DetailAdress> user_detail = entity.getUser_detail();
        if (user_detail != null) {
            // Parameter 10 matches ordinal 9, the USER_DETAIL column, which holds the converter's
            // string form of the list.
            stmt.bindString(10, user_detailConverter.convertToDatabaseValue(user_detail));
        }
 
        String user_Sig_void = entity.getUser_Sig_void();
        if (user_Sig_void != null) {
            stmt.bindString(11, user_Sig_void);
        }
 
        String user_Sig_sound = entity.getUser_Sig_sound();
        if (user_Sig_sound != null) {
            stmt.bindString(12, user_Sig_sound);
        }
 
        String user_Signature = entity.getUser_Signature();
        if (user_Signature != null) {
            stmt.bindString(13, user_Signature);
        }
 
        String user_job = entity.getUser_job();
        if (user_job != null) {
            stmt.bindString(14, user_job);
        }
 
        String user_city = entity.getUser_city();
        if (user_city != null) {
            stmt.bindString(15, user_city);
        }
 
        String user_charm = entity.getUser_charm();
        if (user_charm != null) {
            stmt.bindString(16, user_charm);
        }
 
        String user_treasure = entity.getUser_treasure();
        if (user_treasure != null) {
            stmt.bindString(17, user_treasure);
        }
 
        String user_lev = entity.getUser_lev();
        if (user_lev != null) {
            stmt.bindString(18, user_lev);
        }
 
        String user_vip_lev = entity.getUser_vip_lev();
        if (user_vip_lev != null) {
            stmt.bindString(19, user_vip_lev);
        }
        // Primitive ints need no null check and are widened to long for bindLong. brow has ordinal
        // 19, so parameter 20.
        stmt.bindLong(20, entity.getBrow());
        stmt.bindLong(21, entity.getComebrow());
        stmt.bindLong(22, entity.getAttention());
        stmt.bindLong(23, entity.getFans());
 
        String done = entity.getDone();
        if (done != null) {
            stmt.bindString(24, done);
        }
 
        String exp = entity.getExp();
        if (exp != null) {
            stmt.bindString(25, exp);
        }
 
        String user_sex_addres = entity.getUser_sex_addres();
        if (user_sex_addres != null) {
            stmt.bindString(26, user_sex_addres);
        }
 
        String user_employ_icon = entity.getUser_employ_icon();
        if (user_employ_icon != null) {
            stmt.bindString(27, user_employ_icon);
        }
 
        String user_employ_frame = entity.getUser_employ_frame();
        if (user_employ_frame != null) {
            stmt.bindString(28, user_employ_frame);
        }
 
        String user_charm_lev_addres = entity.getUser_charm_lev_addres();
        if (user_charm_lev_addres != null) {
            stmt.bindString(29, user_charm_lev_addres);
        }
 
        String user_treasure_lev_addres = entity.getUser_treasure_lev_addres();
        if (user_treasure_lev_addres != null) {
            stmt.bindString(30, user_treasure_lev_addres);
        }
 
        String user_vip_pic_addres = entity.getUser_vip_pic_addres();
        if (user_vip_pic_addres != null) {
            stmt.bindString(31, user_vip_pic_addres);
        }
        // name_color is a plain int bound as a long, ordinal 31 to parameter 32.
        stmt.bindLong(32, entity.getName_color());
        // Ordinals 32 and 33 are booleans and are written as 1 or 0 into parameters 33 and 34.
        stmt.bindLong(33, entity.getShiming_skill() ? 1L: 0L);
        stmt.bindLong(34, entity.getBank_true_auto() ? 1L: 0L);
        stmt.bindLong(35, entity.getAudi_bank());
        // audi_Authentication is an int, so it is bound directly rather than turned into 1 or 0.
        stmt.bindLong(36, entity.getAudi_Authentication());
 
        String user_true_name = entity.getUser_true_name();
        if (user_true_name != null) {
            stmt.bindString(37, user_true_name);
        }
        // The double service charge goes to parameter 38 with bindDouble, matching the REAL
        // column.
        stmt.bindDouble(38, entity.getUser_service_charge());
 
        String free_call_tel = entity.getFree_call_tel();
        if (free_call_tel != null) {
            stmt.bindString(39, free_call_tel);
        }
 
        String price_sound_call = entity.getPrice_sound_call();
        if (price_sound_call != null) {
            stmt.bindString(40, price_sound_call);
        }
 
        Boolean user_push_bit = entity.getUser_push_bit();
        // The null check must come before the ternary, because unboxing a null Boolean there would
        // throw a NullPointerException.
        if (user_push_bit != null) {
            stmt.bindLong(41, user_push_bit ? 1L: 0L);
        }
 
        String userloginid = entity.getUserloginid();
        if (userloginid != null) {
            stmt.bindString(42, userloginid);
        }
        // Ordinals 42 and 43 are ints, bound to parameters 43 and 44.
        stmt.bindLong(43, entity.getUser_treasure_lev_number());
        stmt.bindLong(44, entity.getUser_charm_lev_number());
 
        String user_announcer = entity.getUser_announcer();
        if (user_announcer != null) {
            stmt.bindString(45, user_announcer);
        }
 
        String user_mobile_phone = entity.getUser_mobile_phone();
        if (user_mobile_phone != null) {
            stmt.bindString(46, user_mobile_phone);
        }
 
        String sound_audi = entity.getSound_audi();
        if (sound_audi != null) {
            stmt.bindString(47, sound_audi);
        }
 
        String city_like = entity.getCity_like();
        if (city_like != null) {
            stmt.bindString(48, city_like);
        }
        // The two state flags at ordinals 48 and 49 are written as 1 or 0 to parameters 49 and 50.
        stmt.bindLong(49, entity.getUser_service_state() ? 1L: 0L);
        stmt.bindLong(50, entity.getUser_order_state() ? 1L: 0L);
 
        String sound_vod_sing = entity.getSound_vod_sing();
        if (sound_vod_sing != null) {
            // Parameter 51 is the last one, matching the 51st column, SOUND_VOD_SING.
            stmt.bindString(51, sound_vod_sing);
        }
    }

    /**
     * Same field-to-parameter mapping as the DatabaseStatement overload above, written against the
     * Android SQLiteStatement directly; both overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserData entity) {
        // As in the other overload, clearing resets every parameter to NULL before the
        // null-checked binds below.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id stays NULL so the insert gets a new row id from SQLite.
            stmt.bindLong(1, _id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String name_nike = entity.getName_nike();
        if (name_nike != null) {
            stmt.bindString(3, name_nike);
        }
 
        String user_pic = entity.getUser_pic();
        if (user_pic != null) {
            stmt.bindString(4, user_pic);
        }
        // user_sex becomes 1L or 0L at parameter 5.
        stmt.bindLong(5, entity.getUser_sex() ? 1L: 0L);
 
        String user_age = entity.getUser_age();
        if (user_age != null) {
            stmt.bindString(6, user_age);
        }
 
        String user_birthday = entity.getUser_birthday();
        if (user_birthday != null) {
            stmt.bindString(7, user_birthday);
        }
        stmt.bindLong(8, entity.getUser_Authentication() ? 1L: 0L);
 
        String user_interest = entity.getUser_interest();
        if (user_interest != null) {
            stmt.bindString(9, user_interest);
        }
 
        List<UserData.DetailAdress> user_detail = entity.getUser_detail();
        if (user_detail != null) {
            // A non-null list, even an empty one, goes through the shared converter into parameter
            // 10.
            stmt.bindString(10, user_detailConverter.convertToDatabaseValue(user_detail));
        }
 
        String user_Sig_void = entity.getUser_Sig_void();
        if (user_Sig_void != null) {
            stmt.bindString(11, user_Sig_void);
        }
 
        String user_Sig_sound = entity.getUser_Sig_sound();
        if (user_Sig_sound != null) {
            stmt.bindString(12, user_Sig_sound);
        }
 
        String user_Signature = entity.getUser_Signature();
        if (user_Signature != null) {
            stmt.bindString(13, user_Signature);
        }
 
        String user_job = entity.getUser_job();
        if (user_job != null) {
            stmt.bindString(14, user_job);
        }
 
        String user_city = entity.getUser_city();
        if (user_city != null) {
            stmt.bindString(15, user_city);
        }
 
        String user_charm = entity.getUser_charm();
        if (user_charm != null) {
            stmt.bindString(16, user_charm);
        }
 
        String user_treasure = entity.getUser_treasure();
        if (user_treasure != null) {
            stmt.bindString(17, user_treasure);
        }
 
        String user_lev = entity.getUser_lev();
        if (user_lev != null) {
            stmt.bindString(18, user_lev);
        }
 
        String user_vip_lev = entity.getUser_vip_lev();
        if (user_vip_lev != null) {
            stmt.bindString(19, user_vip_lev);
        }
        // Ordinals 19 to 22 are ints, bound to parameters 20 to 23.
        stmt.bindLong(20, entity.getBrow());
        stmt.bindLong(21, entity.getComebrow());
        stmt.bindLong(22, entity.getAttention());
        stmt.bindLong(23, entity.getFans());
 
        String done = entity.getDone();
        if (done != null) {
            stmt.bindString(24, done);
        }
 
        String exp = entity.getExp();
        if (exp != null) {
            stmt.bindString(25, exp);
        }
 
        String user_sex_addres = entity.getUser_sex_addres();
        if (user_sex_addres != null) {
            stmt.bindString(26, user_sex_addres);
        }
 
        String user_employ_icon = entity.getUser_employ_icon();
        if (user_employ_icon != null) {
            stmt.bindString(27, user_employ_icon);
        }
 
        String user_employ_frame = entity.getUser_employ_frame();
        if (user_employ_frame != null) {
            stmt.bindString(28, user_employ_frame);
        }
 
        String user_charm_lev_addres = entity.getUser_charm_lev_addres();
        if (user_charm_lev_addres != null) {
            stmt.bindString(29, user_charm_lev_addres);
        }
 
        String user_treasure_lev_addres = entity.getUser_treasure_lev_addres();
        if (user_treasure_lev_addres != null) {
            stmt.bindString(30, user_treasure_lev_addres);
        }
 
        String user_vip_pic_addres = entity.getUser_vip_pic_addres();
        if (user_vip_pic_addres != null) {
            stmt.bindString(31, user_vip_pic_addres);
        }
        // name_color is bound to parameter 32; ordinals 32 and 33 follow as 1 or 0.
        stmt.bindLong(32, entity.getName_color());
        stmt.bindLong(33, entity.getShiming_skill() ? 1L: 0L);
        stmt.bindLong(34, entity.getBank_true_auto() ? 1L: 0L);
        stmt.bindLong(35, entity.getAudi_bank());
        // audi_Authentication is an int here too, not a flag.
        stmt.bindLong(36, entity.getAudi_Authentication());
 
        String user_true_name = entity.getUser_true_name();
        if (user_true_name != null) {
            stmt.bindString(37, user_true_name);
        }
        // The REAL service charge goes to parameter 38.
        stmt.bindDouble(38, entity.getUser_service_charge());
 
        String free_call_tel = entity.getFree_call_tel();
        if (free_call_tel != null) {
            stmt.bindString(39, free_call_tel);
        }
 
        String price_sound_call = entity.getPrice_sound_call();
        if (price_sound_call != null) {
            stmt.bindString(40, price_sound_call);
        }
 
        Boolean user_push_bit = entity.getUser_push_bit();
        // A null Boolean leaves parameter 41 NULL; otherwise it is unboxed after the check into 1
        // or 0.
        if (user_push_bit != null) {
            stmt.bindLong(41, user_push_bit ? 1L: 0L);
        }
 
        String userloginid = entity.getUserloginid();
        if (userloginid != null) {
            stmt.bindString(42, userloginid);
        }
        // Treasure and charm level numbers are ints, bound to parameters 43 and 44.
        stmt.bindLong(43, entity.getUser_treasure_lev_number());
        stmt.bindLong(44, entity.getUser_charm_lev_number());
 
        String user_announcer = entity.getUser_announcer();
        if (user_announcer != null) {
            stmt.bindString(45, user_announcer);
        }
 
        String user_mobile_phone = entity.getUser_mobile_phone();
        if (user_mobile_phone != null) {
            stmt.bindString(46, user_mobile_phone);
        }
 
        String sound_audi = entity.getSound_audi();
        if (sound_audi != null) {
            stmt.bindString(47, sound_audi);
        }
 
        String city_like = entity.getCity_like();
        if (city_like != null) {
            stmt.bindString(48, city_like);
        }
        // The service and order state flags become 1 or 0 in parameters 49 and 50.
        stmt.bindLong(49, entity.getUser_service_state() ? 1L: 0L);
        stmt.bindLong(50, entity.getUser_order_state() ? 1L: 0L);
 
        String sound_vod_sing = entity.getSound_vod_sing();
        if (sound_vod_sing != null) {
            // The last field lands in parameter 51.
            stmt.bindString(51, sound_vod_sing);
        }
    }

    /**
     * Reads only the key. offset is the cursor column where this entity's columns begin: 0 for a
     * plain table query, larger when the columns follow others in the result.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column. With offset 5, _id is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity by passing all 51 columns to the UserData constructor in ordinal order.
     * The argument order must match that constructor exactly; offset shifts every column, so with
     * offset 10 sound_vod_sing is read from column 60.
     */
    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        // Nullable columns are guarded with isNull and become null. NOT NULL booleans are read as
        // a short compared with 0, so a stored 1 gives true and 0 gives false.
        UserData entity = new UserData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name_nike
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_pic
            cursor.getShort(offset + 4) != 0, // user_sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_age
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_birthday
            cursor.getShort(offset + 7) != 0, // user_Authentication
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // user_interest
            cursor.isNull(offset + 9) ? null : user_detailConverter.convertToEntityProperty(cursor.getString(offset + 9)), // user_detail
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // user_Sig_void
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // user_Sig_sound
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // user_Signature
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // user_job
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // user_city
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // user_charm
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // user_treasure
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // user_lev
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // user_vip_lev
            cursor.getInt(offset + 19), // brow
            cursor.getInt(offset + 20), // comebrow
            cursor.getInt(offset + 21), // attention
            cursor.getInt(offset + 22), // fans
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // done
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // exp
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // user_sex_addres
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // user_employ_icon
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // user_employ_frame
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // user_charm_lev_addres
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // user_treasure_lev_addres
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // user_vip_pic_addres
            cursor.getInt(offset + 31), // name_color
            cursor.getShort(offset + 32) != 0, // shiming_skill
            cursor.getShort(offset + 33) != 0, // bank_true_auto
            cursor.getInt(offset + 34), // audi_bank
            cursor.getInt(offset + 35), // audi_Authentication
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // user_true_name
            cursor.getDouble(offset + 37), // user_service_charge
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // free_call_tel
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // price_sound_call
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0, // user_push_bit
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // userloginid
            cursor.getInt(offset + 42), // user_treasure_lev_number
            cursor.getInt(offset + 43), // user_charm_lev_number
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // user_announcer
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // user_mobile_phone
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // sound_audi
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // city_like
            cursor.getShort(offset + 48) != 0, // user_service_state
            cursor.getShort(offset + 49) != 0, // user_order_state
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50) // sound_vod_sing
        );
        // The returned entity has not been attached to any session here.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, _id included, from the cursor row at offset,
     * instead of creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        // A NULL key column sets _id to null, which later makes hasKey report false.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName_nike(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_pic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Only a stored 0 reads as false; any other short value reads as true.
        entity.setUser_sex(cursor.getShort(offset + 4) != 0);
        entity.setUser_age(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_birthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUser_Authentication(cursor.getShort(offset + 7) != 0);
        entity.setUser_interest(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A NULL column gives a null list without calling the converter; any stored string, even
        // an empty one, goes through convertToEntityProperty.
        entity.setUser_detail(cursor.isNull(offset + 9) ? null : user_detailConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setUser_Sig_void(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUser_Sig_sound(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUser_Signature(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUser_job(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUser_city(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUser_charm(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUser_treasure(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUser_lev(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUser_vip_lev(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // int columns are read with getInt and need no null guard because of their NOT NULL
        // constraint.
        entity.setBrow(cursor.getInt(offset + 19));
        entity.setComebrow(cursor.getInt(offset + 20));
        entity.setAttention(cursor.getInt(offset + 21));
        entity.setFans(cursor.getInt(offset + 22));
        entity.setDone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setExp(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUser_sex_addres(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUser_employ_icon(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUser_employ_frame(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUser_charm_lev_addres(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUser_treasure_lev_addres(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUser_vip_pic_addres(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setName_color(cursor.getInt(offset + 31));
        entity.setShiming_skill(cursor.getShort(offset + 32) != 0);
        entity.setBank_true_auto(cursor.getShort(offset + 33) != 0);
        entity.setAudi_bank(cursor.getInt(offset + 34));
        entity.setAudi_Authentication(cursor.getInt(offset + 35));
        entity.setUser_true_name(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // The REAL service charge is read back as a double.
        entity.setUser_service_charge(cursor.getDouble(offset + 37));
        entity.setFree_call_tel(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPrice_sound_call(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // NULL stays null, and otherwise the short is compared with 0 and boxed. This keeps the
        // three states that bindValues writes for this Boolean.
        entity.setUser_push_bit(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setUserloginid(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setUser_treasure_lev_number(cursor.getInt(offset + 42));
        entity.setUser_charm_lev_number(cursor.getInt(offset + 43));
        entity.setUser_announcer(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setUser_mobile_phone(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setSound_audi(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setCity_like(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // Ordinals 48 and 49 are NOT NULL flags read the same way as user_sex.
        entity.setUser_service_state(cursor.getShort(offset + 48) != 0);
        entity.setUser_order_state(cursor.getShort(offset + 49) != 0);
        // Ordinal 50 is the last column, so this entity uses cursor columns offset through
        // offset+50.
        entity.setSound_vod_sing(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. Storing it in the entity lets later
     * update, refresh or delete calls find the row; for example, a first insert into an empty
     * table gives _id 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserData entity, long rowId) {
        // This replaces any _id the entity carried before the insert with the row id SQLite
        // returned.
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's _id, or null for a null entity, so callers can pass a possibly-null
     * entity here.
     */
    @Override
    public Long getKey(UserData entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * True only when _id is set. The entity must be non-null, since get_id is called on it
     * directly.
     */
    @Override
    public boolean hasKey(UserData entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true lets AbstractDao run update operations for UserData rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
