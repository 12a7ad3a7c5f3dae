/*
 * Rebuilds each given greenDAO table for the current schema and keeps its rows. migrate gets the
 * table name from a DaoConfig and snapshots the table if tableExists finds it. It then calls the
 * DAO's static dropTable and createTable through callStatic. Last, it copies back only the columns
 * that both the snapshot and the new table have, as reported by columns. Tables are handled one
 * after another, in argument order.
 */
package com.talvorix.parent.storage.database;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the rows of greenDAO tables across a schema upgrade: each table is copied to a temporary
 * table, dropped and created anew by its DAO, and the columns the old and new table share are
 * copied back.
 */
public final class MigrationHelper {
    /**
     * When true, each step is logged under TAG.
     */
    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            String temp = table + "_TEMP";
            boolean existed = tableExists(db, table);
            if (existed) {
                // Clears any temp table of that name left on this connection, so that CREATE ...
                // AS SELECT does not fail.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
                log("copied " + table + " to " + temp);
            }
            // dropTable gets true so it does not fail when the table is absent. createTable gets
            // false, with no IF NOT EXISTS, because the table was just dropped.
            callStatic(daoClass, "dropTable", db, true);
            callStatic(daoClass, "createTable", db, false);
            log("recreated " + table);
            if (existed) {
                List<String> common = columns(db, temp);
                // Example: old columns _id, NAME, OLD and new columns _id, NAME, DATE leave _id
                // and NAME to copy. DATE gets its default value and OLD is lost.
                common.retainAll(columns(db, table));
                // With no shared column no rows are copied, but the temp table is still dropped.
                if (!common.isEmpty()) {
                    String cols = "\"" + TextUtils.join("\",\"", common) + "\"";
                    db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
                log("restored " + common + " of " + table);
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still names every column.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            // Wrapped in a new ArrayList because Arrays.asList is fixed-size, so the retainAll in
            // migrate would throw on it.
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    /** The DAO's static createTable/dropTable(Database, boolean). */
    private static void callStatic(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            // Any reflection failure, such as a DAO without that static method, stops the upgrade
            // with an unchecked exception.
            throw new RuntimeException(method + " failed for " + daoClass.getSimpleName(), e);
        }
    }

    private static void log(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
