/*
 * Maps rows of the screenshot_recycle_bin table to RecycleBinScreenshot objects and deletes rows
 * by _id. fromCursor is static and reads only the cursor; deleteScreenshot writes through the
 * helper given to the constructor.
 */
package screenshot.db;

import android.content.Context;
import android.database.Cursor;

import app.virusscan.AntivirusComponent;
import app.analytics.Logger2;

import ora.lib.calvovia.model.RecycleBinScreenshot;

import database.DatabaseHelper;

public final class RecycleBinDao extends AntivirusComponent {
    static {
        Logger2.logLevel(RecycleBinDao.class);
    }
    public RecycleBinDao(Context context, DatabaseHelper dbHelper) {
        super(context, dbHelper);
    }

    /**
     * Reads the row the cursor currently points at, so the caller must position it first. Columns
     * are found by name, so query order does not matter, but each must exist, since getColumnIndex
     * returns -1 for a missing one. Width goes first to the constructor, ahead of path.
     */
    public static RecycleBinScreenshot fromCursor(Cursor cursor) {
        int id = cursor.getColumnIndex("_id");
        int sourcePath = cursor.getColumnIndex("source_path");
        int uuid = cursor.getColumnIndex("uuid");
        int deletedTime = cursor.getColumnIndex("deleted_time");
        int width = cursor.getColumnIndex("width");
        int height = cursor.getColumnIndex("height");
        int size = cursor.getColumnIndex("size");
        int dateTaken = cursor.getColumnIndex("date_taken");

        long idValue = cursor.getLong(id);
        String sourcePathValue = cursor.getString(sourcePath);
        String uuidValue = cursor.getString(uuid);
        long deletedTimeValue = cursor.getLong(deletedTime);
        int widthValue = cursor.getInt(width);
        int heightValue = cursor.getInt(height);
        long sizeValue = cursor.getLong(size);
        long dateTakenValue = cursor.getLong(dateTaken);

        return new RecycleBinScreenshot(widthValue, sourcePathValue, uuidValue, heightValue, idValue, deletedTimeValue, sizeValue, dateTakenValue);
    }

    /**
     * True only if a row with the screenshot's id was removed; an unknown id gives false.
     */
    public final boolean deleteScreenshot(RecycleBinScreenshot recycleBinScreenshot) {
        return ((DatabaseHelper) dbHelper).getWritableDatabase().delete("screenshot_recycle_bin", "_id = ?", new String[]{String.valueOf(recycleBinScreenshot.id)}) > 0;
    }
}
