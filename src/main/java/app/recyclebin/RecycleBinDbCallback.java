/*
 * Builds the file_recycle_bin table and its uuid index when the database is created; an upgrade
 * changes nothing.
 */
package app.recyclebin;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class RecycleBinDbCallback extends DatabaseHelper.Callback {
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }

    public RecycleBinDbCallback() {
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // source_path and uuid are each UNIQUE, so a second row repeating either value is
        // rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_recycle_bin` (_id INTEGER PRIMARY KEY AUTOINCREMENT, source_path TEXT NOT NULL UNIQUE, uuid TEXT NOT NULL UNIQUE, type INTEGER NOT NULL, deleted_time INTEGER NOT NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS photoRecycleBinUUIDIndex ON file_recycle_bin (uuid);");
    }
}
