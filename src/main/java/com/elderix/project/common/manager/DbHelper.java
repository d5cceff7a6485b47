/*
 * Holds a single process-wide database session that other managers use for every query. initDb
 * must run once with a context before the first getInstance call. It opens a writable database and
 * creates the session, and the lazily created singleton then serves that session.
 */
package com.elderix.project.common.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elderix.tutuyue.db.DbOpenHelper;
import com.bralaren.gen.DaoMaster;
import com.bralaren.gen.DaoSession;

public class DbHelper {

    private static DaoSession mDaoSession;

    public static void initDb(Context context) {
        // The file name fixes which on-disk database is opened.
        DbOpenHelper mHelper = new DbOpenHelper(context, "senhongscan.db");
        SQLiteDatabase db = mHelper.getWritableDatabase();
        mDaoSession = new DaoMaster(db).newSession();
    }

    private DbHelper() {
        // If getInstance runs before initDb, this throws inside Holder's static initialization.
        // Java then wraps the error, and Holder stays unusable for the rest of the process.
        if (mDaoSession == null) {
            throw new RuntimeException("mDaoSession must not be null!!!");
        }
    }


    /**
     * Holder defers creating the singleton until the first getInstance call, which makes the order
     * check above happen at first use rather than when the class loads.
     */
    private static class Holder {
        public static final DbHelper DP_HELPER = new DbHelper();
    }


    public static DbHelper getInstance() {
        return Holder.DP_HELPER;
    }


    public DaoSession getDaoSession() {
        return mDaoSession;
    }


}
