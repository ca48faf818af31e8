/*
 * Runs one of several small jobs for browser, app lock, Wi-Fi, screenshot and toolbar code, with
 * kind choosing the job. target is the owner object and argument is the value the job needs. Some
 * branches touch views directly and expect the main thread. Others write to a database or read
 * managers, and then post any view work to the presenter's main handler. An unknown kind throws
 * instead of being ignored.
 */
package io.bidmachine.media3.exoplayer.video;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.applock.AppLockManager;
import app.contextview.AppView;
import app.mireria.callback.PrepareScanAdCallback;
import app.packages.AppEntry;
import app.scan.JunkScanResult;
import app.scan.size.SizePair;
import app.utils.InterstitialUtil;
import browser.DesktopModeManager;
import browser.DownloadController;
import app.tabs.DownloadItem;
import contract.RecycleBinView;
import database.DatabaseHelper;
import ora.lib.appdiary.ui.presenter.TodayAppUsagePresenter;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import stats.ItemModel;

/**
 * One runnable for small jobs of several screens, posted to a handler or run on a worker thread;
 * kind selects the job, and target and argument must have the types that its branch casts them to.
 */
public final class f_2 implements Runnable {
    /**
     * Chooses the branch in run.
     */
    public final int kind;
    /**
     * The presenter, manager, controller, service or activity the job acts on.
     */
    public final Object target;
    /**
     * The job's input; it is cast per branch, for example to AppEntry, File, List or SizePair.
     */
    public final Object argument;

    public f_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // Today's usage report reaches the view on the main thread, if one is attached.
                TodayAppUsagePresenter presenter = (TodayAppUsagePresenter) target;
                AppView view = (AppView) presenter.view;
                // The presenter may have lost its view in the meantime; then the report is
                // dropped.
                if (view != null) {
                    view.setCallback((ItemModel) argument);
                }
                return;
            }
            case 2: {
                // Takes the app off the disguise lock list; the app itself stays locked.
                DisguiseLockPresenter presenter = (DisguiseLockPresenter) target;
                AppEntry entry = (AppEntry) argument;
                AppLockManager manager = presenter.appLockManager;
                // Writes straight to the locked_app table through the manager's helper, setting
                // disguise_lock to 0 for this package only.
                SQLiteDatabase db = ((DatabaseHelper) manager.dbHelper.helper).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("disguise_lock", 0);
                // update returns how many rows changed. A package with no row gives 0, and no
                // change is announced.
                if (db.update("locked_app", values, "package_name=?", new String[] {entry.packageName}) > 0) {
                    // The config change is sent only after a row really changed.
                    ConfigChangeController.sendConfigChanged(4, manager.context);
                }
                return;
            }
            case 3: {
                // The scan was prepared while paused: the interstitial is offered now, on resume.
                PrepareScanJunkActivity activity = (PrepareScanJunkActivity) target;
                // The callback carries the scan result, so the flow can go on with it once the
                // interstitial is done or was never shown.
                InterstitialUtil.showInterstitialIfReady(activity, "I_PreScanJunk",
                        new PrepareScanAdCallback(activity, (JunkScanResult) argument));
                return;
            }
            case 6: {
                // Hands the loaded recycle bin entries to the attached view; with no view attached
                // they are dropped.
                ScreenshotRecycleBinPresenter presenter = (ScreenshotRecycleBinPresenter) target;
                RecycleBinView view = presenter.attachedView;
                if (view != null) {
                    view.showRecycleBinItems((List) argument);
                }
                return;
            }
            case 7: {
                // Saves that the domain left the desktop-mode set.
                DesktopModeManager manager = (DesktopModeManager) target;
                // With no DAO nothing is removed and the call passes silently.
                if (manager.desktopModeDao != null) {
                    manager.desktopModeDao.remove((String) argument);
                }
                return;
            }
            case 8: {
                // A download written by the app itself is reported like one the system finished.
                DownloadController controller = (DownloadController) target;
                ArrayList<DownloadController.DownloadListener> listeners = controller.pendingDownloads;
                if (listeners != null) {
                    // A copy of the list is walked, so a listener that removes itself while being
                    // called does not break the loop.
                    for (DownloadController.DownloadListener listener : new ArrayList<>(listeners)) {
                        listener.onDownloadComplete((File) argument);
                    }
                }
                return;
            }
            case 9: {
                // The item is hidden at once, with an undo, and removed from the system list after the delay.
                WebBrowserDownloadsPresenter presenter = (WebBrowserDownloadsPresenter) target;
                // The item is marked, the list is refreshed, and only then is the view told, on
                // the main handler.
                presenter.downloadManager.markRemove((DownloadItem) argument);
                presenter.refreshDownloads();
                presenter.mainHandler.post(() -> {
                    contract.DownloadsView view = (contract.DownloadsView) presenter.view;
                    if (view != null) {
                        view.showItemRemoved((DownloadItem) argument);
                    }
                });
                return;
            }
            case 10: {
                // Reads the page's bookmark state and the tab count off the main thread, then shows them.
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                // The bookmark check and the tab count are read on this thread; only the posted
                // TabStateApplier touches the UI.
                boolean added = presenter.bookmarkManager.isBookmarked((String) argument);
                presenter.mainHandler.post(new app.browser.task.TabStateApplier(presenter, added, presenter.tabManager.getTabCount()));
                return;
            }
            case 11: {
                // Upload speed is the pair's size and download speed its count, in bytes per
                // second; the toolbar shows the larger one.
                ToolbarService service = (ToolbarService) target;
                SizePair speeds = (SizePair) argument;
                ToolbarService.lastOnTimestamp = speeds.size;
                ToolbarService.lastOffTimestamp = speeds.count;
                service.refreshNotification();
                return;
            }
            case 14: {
                // The entry is on the white list now: the screen reads its list again and drops
                // the entry from the networks it offers to add.
                wifiview.WhiteListView whiteListView = (wifiview.WhiteListView) ((WifiSecurityWhiteListPresenter) target).view;
                // A detached view means the added entry is not shown.
                if (whiteListView != null) {
                    whiteListView.onWhiteListItemAdded((wifimodel.WhiteListEntry) argument);
                }
                return;
            }
            default:
                // A wrong kind fails with this exception on the thread that runs the job, unlike
                // the other dispatcher, which ignores unknown kinds.
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
