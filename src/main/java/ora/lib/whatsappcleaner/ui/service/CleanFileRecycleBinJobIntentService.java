/*
 * Background job that purges the recycle bin. It reads every row of file_recycle_bin older than a
 * cutoff into RecycledFile objects, then deletes each one through RecycleBinHelper and logs
 * whether it succeeded or failed. Nothing from the intent is used.
 */
package ora.lib.whatsappcleaner.ui.service;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import cleanercore.RecycleBinHelper;

import database.DatabaseHelper;

import app.analytics.Logger2;

import ora.lib.whatsappcleaner.model.RecycledFile;

import app.recyclebin.RecycledFileCursor;

import app.recyclebin.RecycleBinDao;

import app.support.ThinkJobIntentService;

import ads.util.AdUtils;

public class CleanFileRecycleBinJobIntentService extends ThinkJobIntentService {
    public static final Logger2 LOG = Logger2.forClass(CleanFileRecycleBinJobIntentService.class);
    public RecycleBinHelper recycleBinManager;

    @Override
    public final void onHandleWork(Intent intent) {
        // The helper is created on first work and reused for later work on this service instance.
        if (this.recycleBinManager == null) {
            this.recycleBinManager = new RecycleBinHelper(this);
        }
        RecycleBinHelper recycleBinHelper = this.recycleBinManager;
        ArrayList<RecycledFile> recycledFiles = new ArrayList<>();
        RecycleBinDao dao = recycleBinHelper.dao;
        String[] selectionArgs = new String[1];
        // Files that have stayed in the recycle bin for more than seven days
        long expireTime = System.currentTimeMillis() - 7 * 86400000L;
        SQLiteDatabase readableDatabase = ((DatabaseHelper) dao.dbHelper).getReadableDatabase();
        selectionArgs[0] = String.valueOf(expireTime);
        // Selects every column of the rows whose deleted_time is below the cutoff, with no
        // ordering.
        Cursor cursor = readableDatabase.query("file_recycle_bin", null, "deleted_time < ?", selectionArgs, null, null, null);
        // try-with-resources closes the cursor even if reading a row throws.
        try (RecycledFileCursor recycledFileCursor = new RecycledFileCursor(cursor)) {
            // moveToFirst returns false on an empty result, leaving the list empty and the loop
            // below skipped.
            if (recycledFileCursor.moveToFirst()) {
                do {
                    recycledFiles.add(recycledFileCursor.getRecycledFile());
                } while (recycledFileCursor.moveToNext());
            }
        }
        if (!AdUtils.isEmptyCollection(recycledFiles)) {
            for (RecycledFile file : recycledFiles) {
                // A failed delete is logged and the loop moves on to the next file.
                if (this.recycleBinManager.deleteRecycledFile(file)) {
                    LOG.debug("Delete file succeed, " + file.toString());
                    continue;
                }
                LOG.error("Delete file failed, " + file.toString(), null);
            }
        }
    }
}
