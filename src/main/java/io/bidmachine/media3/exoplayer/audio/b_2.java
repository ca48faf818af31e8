/*
 * Bundles a job kind, a target and an argument into one Runnable whose run method switches on kind
 * and casts both objects to what that branch expects. The database and model work in kinds 11, 12,
 * 14, 15 and 23 happens on whatever thread calls run. Kinds 12, 15 and 23 then post their view
 * update to the presenter's mainHandler. Kinds 14 and 16 run a UiActionRunnable inline. Unknown
 * kinds do nothing.
 */
package io.bidmachine.media3.exoplayer.audio;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.antivirus.ui.ScanResultView;
import app.applock.AppLockManager;
import app.packages.AppEntry;
import app.storage2.WifiSecurityDao;
import app.tabs.DownloadItem;
import app.telsara.TelsaRaManager;
import contract.RecycleBinView;
import database.DatabaseHelper;
import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import ora.lib.common.avengine.model.ScanResult;
import ora.lib.securebrowser.model.BookmarkInfo;
import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import ora.lib.telsara.model.JunkNotificationInfo;
import ora.lib.telsara.ui.presenter.TelsaRaMainPresenter;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import uiactions.UiActionRunnable;
import wifimodel.WhiteListEntry;

/**
 * The app's shared runnable for one target and one value: the kind picks the job, run on a pool
 * thread or posted to the main thread by the caller.
 */
public final class b_2 implements Runnable {
    /**
     * Any value other than 10, 11, 12, 14, 15, 16, 17 or 23 makes run a no-op.
     */
    public final int kind;
    /**
     * Cast per branch to a listener or presenter; a mismatched type throws ClassCastException.
     */
    public final Object target;
    /**
     * The branch's payload, for example a ScanResult for 10, an AppEntry for 11, or a List of
     * screenshots for 12 and 15.
     */
    public final Object argument;

    public b_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                // The scanning state has been shown long enough: show the result.
                AntivirusAppsPresenter.AppScanListener listener = (AntivirusAppsPresenter.AppScanListener) target;
                ScanResultView view = listener.presenter.view;
                // The presenter may have lost its view by the time this runs, so a null view drops
                // the scan result.
                if (view != null) {
                    view.showScanResult((ScanResult) argument);
                }
                return;
            }
            case 11: {
                // Puts the app on the disguise lock list.
                DisguiseLockPresenter presenter = (DisguiseLockPresenter) target;
                AppEntry entry = (AppEntry) argument;
                AppLockManager manager = presenter.appLockManager;
                SQLiteDatabase db = ((DatabaseHelper) manager.dbHelper.helper).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("disguise_lock", 1);
                // update returns the number of changed rows. The config change with code 4 is sent
                // only when a locked_app row matched the package, so an app that is not on the
                // lock list changes nothing and triggers no notice.
                if (db.update("locked_app", values, "package_name=?", new String[] {entry.packageName}) > 0) {
                    ConfigChangeController.sendConfigChanged(4, manager.context);
                }
                return;
            }
            case 12: {
                // Deletes the screenshots in the recycle bin for good, then reloads the list.
                ScreenshotRecycleBinPresenter presenter = (ScreenshotRecycleBinPresenter) target;
                // Deletion runs on the calling thread and finishes before the post is queued; the
                // null second argument is passed straight to the model.
                presenter.model.deleteScreenshots((List) argument, null);
                presenter.mainHandler.post(() -> {
                    RecycleBinView view = presenter.attachedView;
                    // The view is checked on the main thread when the block runs, because it may
                    // detach during the deletion; if it has, the list is not reloaded either.
                    if (view != null) {
                        view.dismissDeleteProgress();
                        presenter.reloadScreenshots();
                    }
                });
                return;
            }
            case 14: {
                // Removes one junk notification, then reloads the list.
                TelsaRaMainPresenter presenter = (TelsaRaMainPresenter) target;
                JunkNotificationInfo info = (JunkNotificationInfo) argument;
                // The row is matched on package, notification_id and time together. info.type
                // fills notification_id and info.timestamp fills time, both as strings, and the
                // delete count is ignored.
                TelsaRaManager manager = presenter.cache;
                ((DatabaseHelper) manager.notificationDao.helper).getWritableDatabase().delete("notification_manage",
                        "pkg=? AND notification_id=? AND time=?",
                        new String[] {info.packageName, String.valueOf(info.type), String.valueOf(info.timestamp)});
                // The UiActionRunnable runs inline on this thread, right after the delete.
                new UiActionRunnable(presenter, 0).run();
                return;
            }
            case 15: {
                // Moves the screenshots back out of the recycle bin, then shows the count.
                ScreenshotRecycleBinPresenter presenter = (ScreenshotRecycleBinPresenter) target;
                // The restore count is computed before the post and reaches the view only if it is
                // still attached when the block runs.
                int restored = presenter.model.restoreScreenshots((List) argument, null);
                presenter.mainHandler.post(() -> {
                    RecycleBinView view = presenter.attachedView;
                    if (view != null) {
                        view.onRestoreFinished(restored);
                        presenter.reloadScreenshots();
                    }
                });
                return;
            }
            case 16: {
                // Undo of a bookmark removal, then the list is read again.
                WebBrowserBookmarkPresenter presenter = (WebBrowserBookmarkPresenter) target;
                // Only the bookmark's id is used to undo the removal.
                presenter.bookmarkManager.undoRemove(((BookmarkInfo) argument).id);
                new UiActionRunnable(presenter, 3).run();
                return;
            }
            // Cancels through the presenter's download manager; no view update follows here.
            case 17:
                ((WebBrowserDownloadsPresenter) target).downloadManager.cancel((DownloadItem) argument);
                return;
            case 23: {
                // Takes the Wi-Fi network off the white list, then the screen drops its row.
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                // A clone is changed instead of the argument, so the entry passed to
                // onWhiteListItemRemoved keeps its original inWhiteList value.
                WhiteListEntry entry = ((WhiteListEntry) argument).clone();
                entry.inWhiteList = false;
                WifiSecurityDao dao = presenter.wifiSecurityManager.wifiSecurityDao;
                // The stored row is updated only when the SSID is already known; either way, the
                // row is still removed from the screen.
                if (dao.containsSsid(entry.ssid)) {
                    dao.updateWifiScanInfo(entry);
                }
                presenter.mainHandler.post(() -> {
                    wifiview.WhiteListView view = (wifiview.WhiteListView) presenter.view;
                    if (view != null) {
                        view.onWhiteListItemRemoved((WhiteListEntry) argument);
                    }
                });
                return;
            }
            default:
        }
    }
}
