/*
 * Keeps the secure browser's stored history in check as a background job. When the intent's
 * "clear_all" extra is true, it wipes the history table, the open tabs, both desktop-mode caches
 * and tables, and WebView's saved client-certificate choices. Otherwise it counts the history
 * rows. If there are more than 2000, it deletes every row visited before the 2000th most recent
 * visit time.
 */
package ora.lib.securebrowser.service;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import androidx.core.app.JobIntentService;

import java.util.concurrent.locks.Lock;

import browser.BrowsingHistoryController;
import browser.DesktopModeManager;
import browser.TabController;
import database.DatabaseHelper;
import app.analytics.Logger2;
import logutil.LogHelper;

public class WebBrowserHouseKeepService extends JobIntentService {
    public static final int INITIAL_HISTORY_COUNT = 0;

    public WebBrowserHouseKeepService() {
    }

    @Override
    public final void onHandleWork(Intent intent) {
        // A missing extra counts as false, so an intent with no extras takes the trimming path.
        boolean clearAll = intent.getBooleanExtra("clear_all", false);
        if (clearAll) {
            SQLiteDatabase db = ((DatabaseHelper) BrowsingHistoryController.getInstance(this).historyDao.dbHelper).getWritableDatabase();
            db.delete("browser_history", null, null);

            TabController.getInstance(this).clearTabs(false);
            DesktopModeManager desktopModeManager = DesktopModeManager.getInstance();
            // The desktop-mode caches and tables are cleared only when both DAOs exist. Otherwise
            // this step is skipped entirely.
            if (desktopModeManager.desktopModeDao != null && desktopModeManager.nonDesktopModeDao != null) {
                // The in-memory caches are emptied under the manager's lock, so code holding the
                // same lock sees both caches cleared together. The database rows are deleted after
                // the lock is released.
                Lock lock = desktopModeManager.lock;
                lock.lock();
                try {
                    desktopModeManager.desktopModeCache.clear();
                    desktopModeManager.nonDesktopModeCache.clear();
                } finally {
                    lock.unlock();
                }
                ((DatabaseHelper) desktopModeManager.desktopModeDao.dbHelper).getWritableDatabase().delete("desktop_mode", null, null);
                ((DatabaseHelper) desktopModeManager.nonDesktopModeDao.dbHelper).getWritableDatabase().delete("non_desktop_mode", null, null);
            }

            // Passing null as the callback means nothing is notified when the preferences have
            // been cleared.
            WebView.clearClientCertPreferences(null);
        } else {
            int historyCount = 0;
            Object dbHelper = BrowsingHistoryController.getInstance(this).historyDao.dbHelper;
            SQLiteDatabase db = ((DatabaseHelper) dbHelper).getReadableDatabase();
            String[] columns = new String[]{"COUNT(*) AS item_count"};
            Cursor cursor = null;

            try {
                // COUNT(*) yields one row, so reading the first row is enough. historyCount stays
                // 0 if the cursor is null or empty.
                cursor = db.query("browser_history", columns, null, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        historyCount = cursor.getInt(cursor.getColumnIndex("item_count"));
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            // For example, 2500 rows are trimmed here, while exactly 2000 rows only log the count.
            if (historyCount > 2000L) {
                long cutoffTimeUtc = 0L;

                try {
                    columns = new String[]{"last_visit_time_utc"};
                    db = ((DatabaseHelper) dbHelper).getReadableDatabase();
                    // Rows are sorted newest first and limited to 2000, so the last row holds the
                    // 2000th most recent visit time, which becomes the cutoff.
                    cursor = db.query("browser_history", columns, null, null, null, null, "last_visit_time_utc DESC", String.valueOf(2000L));
                    if (cursor != null && cursor.moveToLast()) {
                        cutoffTimeUtc = cursor.getLong(cursor.getColumnIndex("last_visit_time_utc"));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                }

                db = ((DatabaseHelper) dbHelper).getWritableDatabase();
                // The comparison is strictly less-than, so rows that share the cutoff time are all
                // kept. Slightly more than 2000 rows may therefore remain.
                int deletedRows = db.delete("browser_history", "last_visit_time_utc<?", new String[]{String.valueOf(cutoffTimeUtc)});
                LogHelper.log("Removed obsolete histories, deletedRows: ", deletedRows, BrowsingHistoryController.LOG);
            } else {
                LogHelper.log("No need to remove obsolete histories, historyCount: ", historyCount, BrowsingHistoryController.LOG);
            }

        }
    }

    static {
        // Reads Logger2.TAG, which loads the Logger2 class
        String tag = Logger2.TAG;
    }
}
