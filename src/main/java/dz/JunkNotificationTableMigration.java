/*
 * Creates the table of stored notifications, holding package, notification id, text, time and
 * bitmap presence and size, with separate indexes on package and on notification id.
 */
package dz;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class JunkNotificationTableMigration extends DatabaseHelper.Table {
    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // have_bmp is an integer that readers turn into a boolean, true for any nonzero value;
        // time defaults to 0.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `notification_manage` (_id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT NOT NULL, notification_id INTEGER NOT NULL DEFAULT 0, des TEXT DEFAULT NULL, title TEXT DEFAULT NULL, time LONG NOT NULL DEFAULT 0, have_bmp INTEGER NOT NULL DEFAULT 0, bmp_w INTEGER NOT NULL DEFAULT 0, bmp_h INTEGER NOT NULL DEFAULT 0)");
        sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS junkNotificationInfoPackageNameIndex ON notification_manage (pkg);");
        sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS junkNotificationInfoNotificationIdIndex ON notification_manage (notification_id);");
    }

    /**
     * Upgrades leave the table as it is.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i) {
    }
}
