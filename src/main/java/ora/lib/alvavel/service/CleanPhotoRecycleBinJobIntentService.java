/*
 * Background job that purges recycle-bin photos whose deletion time is more than seven days old.
 * It reads the matching rows of the photo_recycle_bin table into RecycleBinPhoto objects. It then
 * hands each one to RecycleBinPhotoDeleter.deletePhoto and logs the outcome.
 */
package ora.lib.alvavel.service;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.analytics.Logger2;

import ora.lib.alvavel.model.RecycleBinPhoto;

import alvavel.scan.RecycleBinPhotoDeleter;

import app.storage2.RecycleBinDao;


import database.DatabaseHelper;

import app.support.ThinkJobIntentService;

import ads.util.AdUtils;

public class CleanPhotoRecycleBinJobIntentService extends ThinkJobIntentService {

    public static final Logger2 LOG = Logger2.forClass(CleanPhotoRecycleBinJobIntentService.class);

    public RecycleBinPhotoDeleter recycleBinManager;

    @Override
    public final void onHandleWork(Intent intent) {
        // The deleter is created on the first work item and reused by later calls on the same
        // service instance.
        if (recycleBinManager == null) {
            recycleBinManager = new RecycleBinPhotoDeleter(this);
        }

        // Photos deleted more than 7 days ago
        RecycleBinDao recycleBinDao = recycleBinManager.dbHelper;
        ArrayList<RecycleBinPhoto> recyclePhotos = new ArrayList<>();
        // 86400000 ms is one day, so at now = 1,000,000,000,000 the cutoff is 999,395,200,000, and
        // only rows with a smaller deleted_time are selected.
        long expireTime = System.currentTimeMillis() - 7 * 86400000L;
        SQLiteDatabase db = ((DatabaseHelper) recycleBinDao.dbHelper).getReadableDatabase();
        // All rows are collected and the cursor is closed before any deletion starts;
        // try-with-resources closes it even if a row conversion throws.
        try (Cursor cursor = db.query("photo_recycle_bin", null, "deleted_time < ?",
                new String[]{String.valueOf(expireTime)}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    recyclePhotos.add(RecycleBinDao.recycleBinPhotoFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        }
        if (AdUtils.isEmptyCollection(recyclePhotos)) {
            return;
        }

        // A failed deletion is only logged, and the loop goes on with the remaining photos.
        for (RecycleBinPhoto photo : recyclePhotos) {
            boolean succeed = recycleBinManager.deletePhoto(photo);
            if (succeed) {
                LOG.debug("Delete photo succeed, " + photo.toString());
            }else {
                LOG.error("Delete photo failed, " + photo.toString(), null);
            }
        }
    }
}
