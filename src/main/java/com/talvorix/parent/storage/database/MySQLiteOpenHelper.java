/*
 * Opens the database through greenDAO's generated DaoMaster and runs MigrationHelper on
 * ReportModuleUseTimeDBDao during each upgrade.
 */
package com.talvorix.parent.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvorix.greendao.gen.DaoMaster;
import com.talvorix.greendao.gen.ReportModuleUseTimeDBDao;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database; on a schema upgrade the tables are rebuilt with their rows kept
 * (DaoMaster.DevOpenHelper would drop them).
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The old and new version numbers are ignored, so every upgrade rebuilds the same list. A
        // DAO left out of it is not migrated.
        MigrationHelper.migrate(db, ReportModuleUseTimeDBDao.class);
    }
}
