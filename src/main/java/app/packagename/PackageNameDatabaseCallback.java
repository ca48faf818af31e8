/*
 * Creates package_to_name with an auto-increment id, a required app name and a required package
 * name that is UNIQUE, so there is one row per package, plus an index on package_name. IF NOT
 * EXISTS makes a repeat run harmless, and upgrades change nothing.
 */
package app.packagename;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class PackageNameDatabaseCallback extends DatabaseHelper.Callback {

    @Override
    public final void onCreate(SQLiteDatabase db) {
        String SQL_APP_Table = "CREATE TABLE IF NOT EXISTS `package_to_name` (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT NOT NULl," +
                "package_name TEXT NOT NULL UNIQUE )";
        db.execSQL(SQL_APP_Table);
        String INDEX_APP_TABLE = "CREATE INDEX IF NOT EXISTS packageToNamePackageNameIndex ON package_to_name (package_name);";
        db.execSQL(INDEX_APP_TABLE);

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion) {

    }
}
