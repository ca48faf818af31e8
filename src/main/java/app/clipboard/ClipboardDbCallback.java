/*
 * Creates the clip_content table that ClipboardDao deletes from; an upgrade leaves the schema
 * unchanged.
 */
package app.clipboard;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class ClipboardDbCallback extends DatabaseHelper.Callback {

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a database that already has the table without failing,
        // and isviewed starts at 0 for new rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `clip_content` (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "timestamp INTEGER NOT NULL, " +
                "text TEXT, isviewed INTEGER DEFAULT 0)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int newVersion) {
        /* Do nothing */
    }
}
