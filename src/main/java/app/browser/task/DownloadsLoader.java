/*
 * Works with the secure browser's download list in one of two ways chosen by mode. Mode 0 queries
 * the Android DownloadManager, turns each row into a DownloadItem, removes the items queued for
 * deletion while holding the controller's read lock, groups the rest by day and posts the result
 * to the presenter's main handler. Any other mode undoes the pending deletions: it cancels the
 * delayed removal, clears the pending set under the write lock and asks the presenter to reload.
 * The pendingRemoves set is shared between both modes, so each access goes through the
 * controller's lock pair.
 */
package app.browser.task;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

import browser.DownloadController;
import app.tabs.DownloadItem;
import browserutil.BrowserUtils;
import app.analytics.Logger2;
import ora.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import uitask.UiTask;

public final class DownloadsLoader implements Runnable {
    /**
     * 0 loads the list; any other value undoes pending removals.
     */
    public final int mode;
    public final WebBrowserDownloadsPresenter presenter;

    public DownloadsLoader(WebBrowserDownloadsPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        WebBrowserDownloadsPresenter presenter = this.presenter;
        switch (this.mode) {
            case 0: {
                DownloadController downloadController = presenter.downloadManager;
                Logger2 logger2 = DownloadController.LOG;
                Lock lock = downloadController.readLock;
                List list;
                // Any failure while reading the downloads results in an empty list.
                try (Cursor cursor = downloadController.downloadManager.query(
                        new DownloadManager.Query().setFilterByStatus(30))) {
                    // A null cursor and an empty result both end in an empty list.
                    if (cursor != null && cursor.moveToFirst()) {
                        ArrayList arrayList = new ArrayList();
                        int columnIndex = cursor.getColumnIndex("_id");
                        int columnIndex2 = cursor.getColumnIndex("uri");
                        int columnIndex3 = cursor.getColumnIndex("local_uri");
                        int columnIndex4 = cursor.getColumnIndex("media_type");
                        int columnIndex5 = cursor.getColumnIndex("last_modified_timestamp");
                        int columnIndex6 = cursor.getColumnIndex("status");
                        int columnIndex7 = cursor.getColumnIndex("total_size");
                        int columnIndex8 = cursor.getColumnIndex("bytes_so_far");
                        do {
                            // A row that throws while being read is logged and skipped, so one bad
                            // row does not lose the rest of the list.
                            try {
                                File file = new File(Uri.parse(cursor.getString(columnIndex3)).getPath());
                                String string = cursor.getString(columnIndex2);
                                // A source URL that fails isValidUrl is stored as null, and the
                                // item itself is still kept.
                                if (!BrowserUtils.isValidUrl(string)) {
                                    string = null;
                                }
                                // file.exists() is read at load time, so this flag shows whether
                                // the file existed when the query ran.
                                arrayList.add(new DownloadItem(cursor.getLong(columnIndex), file, string, cursor.getString(columnIndex4), file.exists(), cursor.getLong(columnIndex5), cursor.getInt(columnIndex6), cursor.getLong(columnIndex7), cursor.getLong(columnIndex8)));
                            } catch (Exception e) {
                                logger2.error(null, e);
                            }
                        } while (cursor.moveToNext());
                        // Filtering comes after all rows are read, so downloads the user deleted
                        // but whose removal has not been applied yet stay hidden; removeAll
                        // depends on DownloadItem equality.
                        lock.lock();
                        try {
                            arrayList.removeAll(downloadController.pendingRemoves);
                        } finally {
                            lock.unlock();
                        }
                        list = DownloadController.groupByDay(arrayList);
                    } else {
                        list = Collections.emptyList();
                    }
                } catch (Exception e) {
                    logger2.error(null, e);
                    list = Collections.emptyList();
                }
                // Posted even when the list is empty, so the main thread always gets a result for
                // each load.
                presenter.mainHandler.post(new UiTask(10, presenter, list));
                return;
            }
            default: {
                DownloadController downloadController = presenter.downloadManager;
                downloadController.getClass();
                DownloadController.LOG.debug("==> undoPendingRemoves");
                // Cancelling the delayed removal before clearing keeps it from running afterwards
                // and deleting items the user restored.
                downloadController.handler.removeCallbacks(downloadController.delayedRemoveTask);
                Lock lock = downloadController.writeLock;
                lock.lock();
                try {
                    downloadController.pendingRemoves.clear();
                } finally {
                    lock.unlock();
                }
                // Runs after the lock is released, so the reload reads the cleared set without
                // waiting on this thread.
                presenter.refreshDownloads();
                return;
            }
        }
    }
}
