/*
 * Permanently removes recycle-bin entries. deletePhoto deletes the stored file named by the
 * entry's uuid in the recycle-bin directory, then deleteRecord removes the entry's
 * photo_recycle_bin row by id.
 */
package alvavel.scan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.analytics.Logger2;

import database.DatabaseHelper;

import java.io.File;

import ora.lib.alvavel.model.RecycleBinPhoto;

import app.storage2.RecycleBinDao;

import app.support.RecycleBinDirs;

public final class RecycleBinPhotoDeleter {
    public static final Logger2 LOG = Logger2.logLevel(RecycleBinPhotoDeleter.class);

    public final Context context;
    public final RecycleBinDao dbHelper;

    public RecycleBinPhotoDeleter(final Context context) {
        this.context = context.getApplicationContext();
        dbHelper = new RecycleBinDao(this.context, 2);
    }

    /**
     * A file that is already gone counts as deleted; only a failed delete returns false, and in
     * that case the database row is kept.
     */
    public boolean deletePhoto(final RecycleBinPhoto recyclingPhoto) {
        final String fileName = recyclingPhoto.uuid;
        final File cacheFile = new File(RecycleBinDirs.getAlvaVelDir(context), fileName);
        if (cacheFile.exists()) {
            if (cacheFile.delete()) LOG.debug("Recycled photo file delete succeed");
            else {
                LOG.error("Recycled photo file delete failed", null);
                return false;
            }
        }
        return deleteRecord(recyclingPhoto);
    }

    public boolean deleteRecord(final RecycleBinPhoto record) {
        final SQLiteDatabase db = ((DatabaseHelper) dbHelper.helper).getWritableDatabase();
        // Succeeds when at least one row matched the id; zero rows is logged with the uuid and
        // source path and returns false.
        final int rows = db.delete("photo_recycle_bin", "_id = ?", new String[]{String.valueOf(record.id)});
        final boolean success = rows > 0;
        if (success) LOG.debug("Recycled photo record delete from db succeed");
        else LOG.error("Recycled photo record delete from db failed, uuid: " + record.uuid + ", sourcePath: " + record.sourcePath, null);
        return success;
    }
}
