/*
 * Creates the per-package intercept configuration table, where UNIQUE allows one row per package
 * name and intercept_type defaults to 0, plus an index on package_name.
 */
package dz;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class AppConfigTableMigration extends DatabaseHelper.Table {
    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `notification_clean_config` (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL UNIQUE, intercept_type INTEGER NOT NULL DEFAULT 0)");
        sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS telsaRaAppsConfigPackageNameIndex ON notification_clean_config (package_name);");
    }

    /**
     * Upgrades make no change to this table.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i) {
    }
}
