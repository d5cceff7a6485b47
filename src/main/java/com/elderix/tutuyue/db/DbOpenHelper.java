/*
 * Schema upgrade handler for the greenDAO database: on a version change it hands the three listed
 * entity DAOs to MigrationHelper, which keeps their rows while tables are dropped and recreated
 * through the listener's DaoMaster calls.
 */
package com.elderix.tutuyue.db;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.bralaren.gen.DaoMaster;
import com.bralaren.gen.MsgBeanDao;
import com.bralaren.gen.RecentConnectNewsDao;
import com.bralaren.gen.UserDataDao;

import org.greenrobot.greendao.database.Database;

/**
 * 做升级数据修改
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {
    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // oldVersion and newVersion are not consulted, so every upgrade takes this same path.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, MsgBeanDao.class,
                RecentConnectNewsDao.class,
                UserDataDao.class);
    }
}
