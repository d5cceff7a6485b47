/*
 * Sets up the greenDAO schema. The static createAllTables and dropAllTables run each DAO's table
 * DDL. A DaoMaster instance wraps an open database, registers a config for each DAO class and
 * hands out DaoSession objects built on that database and config map. The nested OpenHelper ties
 * table creation to the Android open-helper lifecycle at SCHEMA_VERSION, and DevOpenHelper adds an
 * upgrade path that discards all data by dropping and recreating every table. The usual order is
 * to open a writable Database through a helper, wrap it in a DaoMaster, then call newSession;
 * newDevSession does this in one call. The same list of DAO classes appears in the create, drop
 * and register steps, so an added entity must go into all three.
 */
package com.bralaren.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the open helper and to AbstractDaoMaster. When a device holds a database stored
     * with a lower version, such as 49, opening it calls onUpgrade(db, 49, 50), which with
     * DevOpenHelper wipes every table. Raise it whenever a table's columns change.
     */
    public static final int SCHEMA_VERSION = 50;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement becomes CREATE TABLE IF NOT EXISTS, so only missing
        // tables are created. With false, a table that already exists makes execSQL throw.
        LablesTextDataDao.createTable(db, ifNotExists);
        ActiDataBeanDao.createTable(db, ifNotExists);
        ActiMoneyDataDao.createTable(db, ifNotExists);
        AdBeanDao.createTable(db, ifNotExists);
        BaoxiangDao.createTable(db, ifNotExists);
        GameGiftDao.createTable(db, ifNotExists);
        GiftExpBeanDao.createTable(db, ifNotExists);
        LoginStateBeanDao.createTable(db, ifNotExists);
        OrderStateBeanDao.createTable(db, ifNotExists);
        RoomPicBeanDao.createTable(db, ifNotExists);
        RoomTypeBeanDao.createTable(db, ifNotExists);
        SharePicBeanDao.createTable(db, ifNotExists);
        SkillLevStateBeanDao.createTable(db, ifNotExists);
        TagAllBeanDao.createTable(db, ifNotExists);
        UserMedalBeanDao.createTable(db, ifNotExists);
        BegResponseDao.createTable(db, ifNotExists);
        CitiesDao.createTable(db, ifNotExists);
        GiftDao.createTable(db, ifNotExists);
        LoginBeanDao.createTable(db, ifNotExists);
        MsgBeanDao.createTable(db, ifNotExists);
        OrderNewsDao.createTable(db, ifNotExists);
        RecentConnectNewsDao.createTable(db, ifNotExists);
        RoomAdDao.createTable(db, ifNotExists);
        RoomTypeDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        ShopUserFrameResponseDao.createTable(db, ifNotExists);
        ShopUserResponseDao.createTable(db, ifNotExists);
        SiteinfoDao.createTable(db, ifNotExists);
        SysGfitBoxBeanDao.createTable(db, ifNotExists);
        SysSignDataDao.createTable(db, ifNotExists);
        SystemNewsDao.createTable(db, ifNotExists);
        TalkFaceBeanDao.createTable(db, ifNotExists);
        TempLiveMessageDao.createTable(db, ifNotExists);
        TopBeanDao.createTable(db, ifNotExists);
        TypeBeanDao.createTable(db, ifNotExists);
        UserDataDao.createTable(db, ifNotExists);
        McvIconDataDao.createTable(db, ifNotExists);
        SoundpmDataDao.createTable(db, ifNotExists);
        SoundExpDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true lets this run on a database where some tables were never created.
        LablesTextDataDao.dropTable(db, ifExists);
        ActiDataBeanDao.dropTable(db, ifExists);
        ActiMoneyDataDao.dropTable(db, ifExists);
        AdBeanDao.dropTable(db, ifExists);
        BaoxiangDao.dropTable(db, ifExists);
        GameGiftDao.dropTable(db, ifExists);
        GiftExpBeanDao.dropTable(db, ifExists);
        LoginStateBeanDao.dropTable(db, ifExists);
        OrderStateBeanDao.dropTable(db, ifExists);
        RoomPicBeanDao.dropTable(db, ifExists);
        RoomTypeBeanDao.dropTable(db, ifExists);
        SharePicBeanDao.dropTable(db, ifExists);
        SkillLevStateBeanDao.dropTable(db, ifExists);
        TagAllBeanDao.dropTable(db, ifExists);
        UserMedalBeanDao.dropTable(db, ifExists);
        BegResponseDao.dropTable(db, ifExists);
        CitiesDao.dropTable(db, ifExists);
        GiftDao.dropTable(db, ifExists);
        LoginBeanDao.dropTable(db, ifExists);
        MsgBeanDao.dropTable(db, ifExists);
        OrderNewsDao.dropTable(db, ifExists);
        RecentConnectNewsDao.dropTable(db, ifExists);
        RoomAdDao.dropTable(db, ifExists);
        RoomTypeDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        ShopUserFrameResponseDao.dropTable(db, ifExists);
        ShopUserResponseDao.dropTable(db, ifExists);
        SiteinfoDao.dropTable(db, ifExists);
        SysGfitBoxBeanDao.dropTable(db, ifExists);
        SysSignDataDao.dropTable(db, ifExists);
        SystemNewsDao.dropTable(db, ifExists);
        TalkFaceBeanDao.dropTable(db, ifExists);
        TempLiveMessageDao.dropTable(db, ifExists);
        TopBeanDao.dropTable(db, ifExists);
        TypeBeanDao.dropTable(db, ifExists);
        UserDataDao.dropTable(db, ifExists);
        McvIconDataDao.dropTable(db, ifExists);
        SoundpmDataDao.dropTable(db, ifExists);
        SoundExpDataDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, and that is when onCreate or onUpgrade runs, so
        // the tables exist before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase so both constructors
        // share the Database-based setup below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // super must run first, because it stores db and the config map that each registerDaoClass
        // call fills. A DAO class left out of this list has no entry in daoConfigMap, which
        // newSession passes to every DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(LablesTextDataDao.class);
        registerDaoClass(ActiDataBeanDao.class);
        registerDaoClass(ActiMoneyDataDao.class);
        registerDaoClass(AdBeanDao.class);
        registerDaoClass(BaoxiangDao.class);
        registerDaoClass(GameGiftDao.class);
        registerDaoClass(GiftExpBeanDao.class);
        registerDaoClass(LoginStateBeanDao.class);
        registerDaoClass(OrderStateBeanDao.class);
        registerDaoClass(RoomPicBeanDao.class);
        registerDaoClass(RoomTypeBeanDao.class);
        registerDaoClass(SharePicBeanDao.class);
        registerDaoClass(SkillLevStateBeanDao.class);
        registerDaoClass(TagAllBeanDao.class);
        registerDaoClass(UserMedalBeanDao.class);
        registerDaoClass(BegResponseDao.class);
        registerDaoClass(CitiesDao.class);
        registerDaoClass(GiftDao.class);
        registerDaoClass(LoginBeanDao.class);
        registerDaoClass(MsgBeanDao.class);
        registerDaoClass(OrderNewsDao.class);
        registerDaoClass(RecentConnectNewsDao.class);
        registerDaoClass(RoomAdDao.class);
        registerDaoClass(RoomTypeDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(ShopUserFrameResponseDao.class);
        registerDaoClass(ShopUserResponseDao.class);
        registerDaoClass(SiteinfoDao.class);
        registerDaoClass(SysGfitBoxBeanDao.class);
        registerDaoClass(SysSignDataDao.class);
        registerDaoClass(SystemNewsDao.class);
        registerDaoClass(TalkFaceBeanDao.class);
        registerDaoClass(TempLiveMessageDao.class);
        registerDaoClass(TopBeanDao.class);
        registerDaoClass(TypeBeanDao.class);
        registerDaoClass(UserDataDao.class);
        registerDaoClass(McvIconDataDao.class);
        registerDaoClass(SoundpmDataDao.class);
        registerDaoClass(SoundExpDataDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per session by key, so loading the same row twice
        // in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to skip
        // that cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Pins the helper to SCHEMA_VERSION, so the stored version is compared against it on
            // each open.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough because onCreate runs only for a database that has just been created
            // and holds none of these tables.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true covers tables that did not exist under the old version. The drop must
            // come before onCreate, because onCreate creates with ifNotExists false and would fail
            // on any table still present.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
