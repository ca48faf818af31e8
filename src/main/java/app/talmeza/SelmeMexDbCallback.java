/*
 * Creates the game_assistant_app table, which holds package and activity names with a timestamp
 * and an is_new flag.
 */
package app.talmeza;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class SelmeMexDbCallback extends DatabaseHelper.Table {

    @Override
    public void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS lets a repeated create run without error.
        database.execSQL("CREATE TABLE IF NOT EXISTS `game_assistant_app` (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, package_name TEXT NOT NULL, activity_name TEXT NOT NULL,is_new INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
