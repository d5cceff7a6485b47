// Stand-in for the greenDAO MigrationHelper library: keeps the rows of the given DAO tables across a schema upgrade.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    /**
     * Copies each given DAO's table aside, drops and recreates it through the DAO, lets the
     * listener recreate every other table, then copies back the columns that both versions share.
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = tableName(daoClass);
            String temp = table + "_TEMP";
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            if (tableExists(db, table)) {
                db.execSQL("CREATE TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
                saved.add(table);
            }
        }
        // With a listener, the library only lets it drop all tables and then create them with
        // ifNotExists false, and it drops and creates the DAO tables itself only when no listener
        // is given. This stub always rebuilds each given DAO table and then calls the listener
        // with ifNotExists true.
        if (listener != null) {
            listener.onDropAllTables(db, true);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            invokeStatic(daoClass, "dropTable", db, true);
            invokeStatic(daoClass, "createTable", db, false);
        }
        if (listener != null) {
            listener.onCreateAllTables(db, true);
        }
        for (String table : saved) {
            restore(db, table, table + "_TEMP");
        }
    }

    private static void restore(Database db, String table, String temp) {
        List<String> oldColumns = new ArrayList<>();
        for (String[] column : columns(db, temp)) {
            oldColumns.add(column[0]);
        }
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (String[] column : columns(db, table)) {
            String value;
            if (oldColumns.contains(column[0])) {
                value = "\"" + column[0] + "\"";
            } else if ("1".equals(column[1]) && column[2] == null) {
                // a new NOT NULL column with no default would reject the copy
                value = "0";
            } else {
                continue;
            }
            if (into.length() > 0) {
                into.append(',');
                select.append(',');
            }
            into.append('"').append(column[0]).append('"');
            select.append(value);
        }
        if (into.length() > 0) {
            db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
    }

    /** Each column as {name, notnull, default value}. */
    private static List<String[]> columns(Database db, String table) {
        List<String[]> result = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int name = cursor.getColumnIndex("name");
            int notNull = cursor.getColumnIndex("notnull");
            int dflt = cursor.getColumnIndex("dflt_value");
            while (cursor.moveToNext()) {
                result.add(new String[]{cursor.getString(name), cursor.getString(notNull),
                        cursor.isNull(dflt) ? null : cursor.getString(dflt)});
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static String tableName(Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            return (String) daoClass.getField("TABLENAME").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No TABLENAME in " + daoClass.getName(), e);
        }
    }

    private static void invokeStatic(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method + " failed for " + daoClass.getName(), e);
        }
    }
}
