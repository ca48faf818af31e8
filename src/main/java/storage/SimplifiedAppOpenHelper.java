/*
 * Creates the version 1 SQLite file simplified_app.db with one table holding an autoincrement id,
 * a required package name and an optional md5 per row.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the scan client's database of apps it has sent for checking ("simplifiedapp": package name
 * and APK md5).
 */
public final class SimplifiedAppOpenHelper extends SQLiteOpenHelper {

    public SimplifiedAppOpenHelper(Context context) {
        // A null cursor factory means the default cursors are used; 1 is the schema version.
        super(context, "simplified_app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes the statement harmless if the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `simplifiedapp` ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "package_name TEXT NOT NULL, "
                + "md5 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
