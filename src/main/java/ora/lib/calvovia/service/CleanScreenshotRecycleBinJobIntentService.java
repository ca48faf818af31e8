/*
 * Purges screenshots that have stayed in the recycle bin for more than seven days. handleWork
 * computes a cutoff time and queries the screenshot_recycle_bin table for rows deleted before it.
 * It maps each row to a record with RecycleBinDao.fromCursor and hands the whole list to
 * RecycleBinManager.deleteScreenshots, then logs the count that call returns.
 */
package ora.lib.calvovia.service;

import android.content.Intent;
import android.database.Cursor;

import java.util.ArrayList;

import screenshot.db.RecycleBinDao;

import app.virusscan.AntivirusComponent;

import database.DatabaseHelper;

import support.BaseJobIntentService;

import app.analytics.Logger2;

import app.calvovia.manager.RecycleBinManager;

public class CleanScreenshotRecycleBinJobIntentService extends BaseJobIntentService
{
    public static final Logger2 LOG = new Logger2("CleanScreenshotRecycleBinJobIntentService");

    @Override
    public final void handleWork(Intent intent)
    {
        RecycleBinManager controller = RecycleBinManager.getInstance(this);
        // Screenshots that have stayed in the recycle bin for more than 7 days
        long l = System.currentTimeMillis() - 604800000;
        AntivirusComponent antivirusComponent = controller.mDao;
        ArrayList arrayList = new ArrayList();
        // 604800000 ms is 7 × 24 × 3600 × 1000. Because the test is strictly less than, a row
        // deleted exactly at the cutoff stays until a later run.
        Cursor cursor = ((DatabaseHelper)antivirusComponent.dbHelper).getReadableDatabase().query("screenshot_recycle_bin", null,
            "deleted_time < ?",
            new String[] { String.valueOf(l) },
            null, null, null);
        // A null cursor leaves the list empty, and deleteScreenshots is still called with it.
        if(cursor != null) {
            try {
                if(cursor.moveToFirst()) {
                    do {
                        arrayList.add(RecycleBinDao.fromCursor(cursor));
                    } while(cursor.moveToNext());
                }
            }
            catch(Throwable th) {
                // If reading a row fails, the cursor is closed before the error is rethrown, and
                // any failure from close is attached as suppressed so the original error is the
                // one that propagates.
                try {
                    cursor.close();
                }
                catch(Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        }
        // On the normal path the cursor is closed only after every row is read, because fromCursor
        // reads from it.
        if(cursor != null) {
            cursor.close();
        }
        int i = controller.deleteScreenshots(arrayList, null);
        Logger2 logger = LOG;
        logger.info("Deleted screenshots from recycle bin, count: " + i);
    }
}
