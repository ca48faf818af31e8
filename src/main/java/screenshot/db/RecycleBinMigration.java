/*
 * Creates and upgrades the screenshot_recycle_bin table. onCreate builds the full schema with a
 * uuid index, and onUpgrade adds width, height, size and date_taken to databases below version 2.
 */
package screenshot.db;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class RecycleBinMigration extends DatabaseHelper.Migration {
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
        // Dimension, size and date columns exist from version 2 on
        if (oldVersion >= 2) {
            return;
        }

        // Each added column has DEFAULT 0 because SQLite cannot add a NOT NULL column without a
        // non-null default; existing rows then read 0 for these four columns.
        db.execSQL("ALTER TABLE screenshot_recycle_bin ADD COLUMN width SMALLINT DEFAULT 0");

        db.execSQL("ALTER TABLE screenshot_recycle_bin ADD COLUMN height SMALLINT DEFAULT 0");

        db.execSQL("ALTER TABLE screenshot_recycle_bin ADD COLUMN size INTEGER DEFAULT 0");

        db.execSQL("ALTER TABLE screenshot_recycle_bin ADD COLUMN date_taken INTEGER DEFAULT 0");
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // source_path and uuid are UNIQUE, so a second row with the same path or uuid fails to
        // insert; IF NOT EXISTS lets this run against an existing table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `screenshot_recycle_bin` (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "source_path TEXT NOT NULL UNIQUE, " +
                "uuid TEXT NOT NULL UNIQUE, " +
                "deleted_time INTEGER NOT NULL, " +
                "width SMALLINT NOT NULL, " +
                "height SMALLINT NOT NULL, " +
                "size INTEGER NOT NULL, " +
                "date_taken INTEGER NOT NULL " +
                ")");

        db.execSQL("CREATE INDEX IF NOT EXISTS screenshotRecycleBinUUIDIndex ON screenshot_recycle_bin (uuid);");
    }
}
