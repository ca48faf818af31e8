/*
 * Stores a recycled-file record in the file_recycle_bin table through the helper's writable
 * database, with one column for each RecycledFile field.
 */
package app.recyclebin;

import android.content.ContentValues;
import android.content.Context;

import app.analytics.Logger2;
import app.virusscan.AntivirusComponent;
import database.DatabaseHelper;

import ora.lib.whatsappcleaner.model.RecycledFile;

public final class RecycleBinDao extends AntivirusComponent {
    static {
        Logger2.logLevel(RecycleBinDao.class);
    }

    public RecycleBinDao(Context context, DatabaseHelper databaseHelper) {
        super(context, databaseHelper);
    }

    public final long insertRecycledFile(RecycledFile f) {
        ContentValues values = new ContentValues();
        values.put("source_path", f.sourcePath);
        values.put("uuid", f.uuid);
        values.put("deleted_time", Long.valueOf(f.deletedTime));
        values.put("type", Integer.valueOf(f.type));
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, such as a source_path or
        // uuid already in the table, since both columns are UNIQUE.
        return ((DatabaseHelper) this.databaseHelper).getWritableDatabase().insert("file_recycle_bin", null, values);
    }
}
