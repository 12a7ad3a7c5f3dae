/*
 * Maps ReportModuleUseTimeDB entities to rows of one SQLite table and back for greenDAO's
 * AbstractDao. Column positions are fixed: id, module name, use time and date sit at cursor
 * offsets 0 to 3 and statement slots 1 to 4. createTable, Properties, both bindValues methods and
 * both readEntity methods must therefore keep the same order. Writes go through bindValues and
 * reads through readKey and readEntity. After an insert, updateKeyAfterInsert copies the new row
 * id into the entity.
 */
package com.talvorix.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvorix.parent.storage.ReportModuleUseTimeDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// DAO for table "REPORT_MODULE_USE_TIME_DB", written as greenDAO's generator writes it.
public class ReportModuleUseTimeDBDao extends AbstractDao<ReportModuleUseTimeDB, Long> {

    public static final String TABLENAME = "REPORT_MODULE_USE_TIME_DB";

    /**
     * Properties of entity ReportModuleUseTimeDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals match the cursor offsets read below, and id maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModuleName = new Property(1, String.class, "moduleName", false, "MODULE_NAME");
        /**
         * The type is primitive long because use time can never be missing; its column is NOT
         * NULL.
         */
        public final static Property Usetime = new Property(2, long.class, "usetime", false, "USETIME");
        /**
         * Dates are stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
    }


    public ReportModuleUseTimeDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating the table again does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_MODULE_USE_TIME_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODULE_NAME\" TEXT," + // 1: moduleName
                "\"USETIME\" INTEGER NOT NULL ," + // 2: usetime
                "\"DATE\" INTEGER);"); // 3: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_MODULE_USE_TIME_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportModuleUseTimeDB entity) {
        // The statement is reused, so bindings are cleared first; a null field then binds as SQL
        // NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so AUTOINCREMENT assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(2, moduleName);
        }
        stmt.bindLong(3, entity.getUsetime());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // For example, a Date one second after the epoch is stored as 1000.
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportModuleUseTimeDB entity) {
        // This binds the same values as the method above, for a platform statement; the two must
        // stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(2, moduleName);
        }
        stmt.bindLong(3, entity.getUsetime());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row start part-way along a wider cursor; the key is always the first
        // of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReportModuleUseTimeDB readEntity(Cursor cursor, int offset) {
        // usetime is read without a null check because its column is NOT NULL.
        ReportModuleUseTimeDB entity = new ReportModuleUseTimeDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // moduleName
            cursor.getLong(offset + 2), // usetime
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReportModuleUseTimeDB entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModuleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsetime(cursor.getLong(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }

    @Override
    protected final Long updateKeyAfterInsert(ReportModuleUseTimeDB entity, long rowId) {
        // For this AUTOINCREMENT integer primary key, SQLite's rowId is the new _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReportModuleUseTimeDB entity) {
        // A null entity gives a null key here, while hasKey dereferences its argument.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReportModuleUseTimeDB entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows by their key.
        return true;
    }

}
