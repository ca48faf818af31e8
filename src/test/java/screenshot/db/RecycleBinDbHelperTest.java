/*
 * Checks the recycle-bin database helper two ways. A fresh database opened at version 2 must
 * accept rows with the width, height, size and date_taken columns. A version-1 file built by hand,
 * then opened through the helper at version 2, must gain those columns and keep its existing row.
 * Both tests use the same file name, so the upgrade test writes the old schema with SQLiteDatabase
 * directly before the helper ever opens it.
 */
package screenshot.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screenshot cleaner's recycle bin: the screenshot_clean.db table, created new or upgraded from version 1. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class RecycleBinDbHelperTest {

    /**
     * Only the four version-1 columns, so this row fits the old table that the upgrade test
     * creates.
     */
    private static final String ROW = "INSERT INTO screenshot_recycle_bin (source_path, uuid, deleted_time) VALUES ('/p/1.png', 'u1', 5)";

    @Test
    public void newDatabaseStoresRecycledScreenshots() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new RecycleBinDbHelper(context, "screenshot_clean.db", 2).getWritableDatabase();
        db.execSQL("INSERT INTO screenshot_recycle_bin (source_path, uuid, deleted_time, width, height, size, date_taken)"
                + " VALUES ('/p/1.png', 'u1', 5, 1080, 1920, 300, 4)");
        try (Cursor c = db.rawQuery("SELECT width, height, size, date_taken FROM screenshot_recycle_bin WHERE uuid = ?", new String[]{"u1"})) {
            c.moveToFirst();
            assertEquals(1080, c.getInt(0));
            assertEquals(300, c.getLong(2));
        }
        db.close();
    }

    @Test
    public void upgradeFromVersionOneAddsColumnsAndKeepsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // Opening the file without the helper leaves the schema exactly as written here, and
        // setVersion(1) marks it old, so the helper's later open takes the upgrade path instead of
        // creating the table.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("screenshot_clean.db"), null);
        old.execSQL("CREATE TABLE screenshot_recycle_bin (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " source_path TEXT NOT NULL UNIQUE, uuid TEXT NOT NULL UNIQUE, deleted_time INTEGER NOT NULL)");
        old.execSQL(ROW);
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = new RecycleBinDbHelper(context, "screenshot_clean.db", 2).getWritableDatabase();
        try (Cursor c = db.rawQuery("SELECT width, height, size, date_taken, deleted_time FROM screenshot_recycle_bin", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // The columns the upgrade adds must all read 0 for the kept row, so their sum must be
            // 0; any one of them reading 1 would make it 1.
            assertEquals(0, c.getInt(0) + c.getInt(1) + c.getLong(2) + c.getLong(3));
            // deleted_time keeps the 5 written into the old table, so the upgrade kept the row's
            // data and not just the row count.
            assertEquals(5, c.getLong(4));
        }
        // Version 2 recorded in the file shows the helper finished the upgrade.
        assertEquals(2, db.getVersion());
        db.close();
    }
}
