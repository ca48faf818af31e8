/*
 * A single Runnable carries a numeric case tag plus two untyped references, and run() casts them
 * to the pair of types that case expects and performs one deferred action. The actions include
 * passing results to presenter views, moving screenshots into a recycle bin, reloading browser tab
 * and desktop-mode state, starting an exit animation, recording battery samples and updating video
 * compression progress. The object is immutable once built: callers create it with the tag, target
 * and payload, then hand it to whatever runs it. Several cases do file or database work and then
 * post follow-up runnables to the owner's main handler, which is how their results reach the UI.
 */
package io.bidmachine.media3.exoplayer.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

import browser.DownloadController.DownloadListener;
import browser.DownloadController.DownloadReceiver;
import browser.CurrentTabStore;
import browser.DesktopModeManager;
import browser.TabController;

import app.mivenix.UiActionTask;
import app.analytics.Logger2;
import async.AsyncDispatchTask;
import app.battery.BatteryMonitor;
import app.battery.BatteryRecordStore;
import app.battery.BatterySampleTask;
import app.browser.task.ManageTabRefresher;
import app.callback2.TaskHandler;
import app.foreground.MediaScanner;
import app.notification3.NotificationManagerHelper;
import app.packages.AppEntry;
import app.presenter.ItemCallbackView;
import app.support.InstallTimeStore;
import app.support.RecycleBinDirs;
import app.tabs.BrowserTab;
import app.tabs.DownloadItem;
import app.virusscan.AntivirusComponent;

import androidx.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.locks.Lock;

import ora.lib.appdiary.ui.presenter.YearlyAppUsagePresenter;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.main.ui.activity.InitEngineActivity;
import ora.lib.telsara.ui.presenter.TelsaRaMainPresenter;
import ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter;
import ora.lib.calvovia.model.Screenshot;
import ora.lib.calvovia.ui.presenter.ScreenshotMainPresenter;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.securebrowser.ui.view.WebBrowserExitAnimView;
import ora.lib.securebrowser.ui.view.WebBrowserHomeView;
import ora.lib.swipeclean.ui.presenter.SwipeCleanOperationPresenter;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.videocompress.ui.view.VideoCompressProgressView;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import app.feature.JumpIntentHandler;

import lock.util.LockScreenHelper;

import news.DelayedNews;
import newsstorage.DelayedNewsStorage;

import data.wrapper.FloatIntFloatValue;
import mvp.BasePresenter;
import initengine.InitEngineItem;
import ui.view.AppPermissionView;
import stats.ItemModel;
import app.contextview.AppView;
import screenshot.model.Photo;
import compress.CompressionProgress;
import model.RiskItem;
import wifiview.WifiSecurityView;
import wifiview.WhiteListView;
import app.calvovia.manager.RecycleBinManager;
import screenshotui.ProgressConsumer;
import runnables.ScanCompleteRunnable;
import callbacks.RecycleBinCallback;
import contract.BookmarkView;
import app.browser2.WebBrowserExitAnimListener;
import animlisteners.ProgressUpdateListener;
import updatelisteners.TaskCompleteUpdateListener;
import browser.HostListDao;
import dz.NotificationConfigDao;
import database.DatabaseHelper;
import com.velvotra.core.AdsManager;
import com.unity3d.services.ads.gmascar.managers.a_2;

/**
 * Runs one of several unrelated actions chosen by an int tag, so one runnable type can carry them
 * all. Nothing checks at construction that target and payload match the tag; a mismatch surfaces
 * only when run() casts them and throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Case tag read by run(); values 0 to 21 have their own cases, and any other value falls into
     * the default branch, which expects a white-list presenter and a List.
     */
    public final int type;

    /**
     * Object the action works on; its required class depends on the tag, for example a presenter,
     * an activity, a view or a Context.
     */
    public final Object target;

    /**
     * Argument for the action, cast per tag. Cases 6, 9 and 19 read its fields or size directly,
     * so a null payload throws there.
     */
    public final Object payload;

    /**
     * Stores the three values as given, without validating them.
     */
    public DispatchRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // type selects which deferred action runs on target with payload
        switch (type) {
            case 0:
                VideoRendererEventListener.EventDispatcher.f(
                        (VideoRendererEventListener.EventDispatcher) target, (DecoderCounters) payload);
                break;
            case 1:
                PlayerView.a((PlayerView) target, (Bitmap) payload);
                break;
            case 2:
                BasePresenter presenter = (YearlyAppUsagePresenter) target;
                ItemModel item = (ItemModel) payload;
                AppView view = (AppView) presenter.view;
                // A null view means no view is attached to the presenter, so the result is
                // dropped; the same guard recurs in the other presenter-to-view cases below.
                if (view != null) view.setCallback(item);
                break;
            case 3:
                Context context = (Context) target;
                DelayedNews news = (DelayedNews) payload;
                Logger2 logger = JumpIntentHandler.LOG;
                LockScreenHelper instance = LockScreenHelper.getInstance();
                Context appContext = context.getApplicationContext();
                // getClass() here has an unused result and only throws NullPointerException if the
                // singleton is null.
                instance.getClass();
                boolean unlocked = LockScreenHelper.isUnlocked(appContext);
                Logger2 lockLogger = LockScreenHelper.LOG;
                // When the device is unlocked the news notification is sent now; otherwise the
                // news item is saved to storage for a later attempt instead of being lost.
                if (unlocked) {
                    lockLogger.info("Show news notification");
                    NotificationManagerHelper.getInstance(appContext).sendNews(news, false);
                } else {
                    lockLogger.info("Delay news notification");
                    DelayedNewsStorage.save(appContext.getApplicationContext(), news);
                }
                break;
            case 4:
                BasePresenter lockPresenter = (DisguiseLockPresenter) target;
                AppEntry entry = (AppEntry) payload;
                Logger2 l = DisguiseLockPresenter.LOG;
                ItemCallbackView callbackView = (ItemCallbackView) lockPresenter.view;
                if (callbackView != null) callbackView.onItemRemoved(entry);
                break;
            case 5:
                BatterySampleTask batteryTask = (BatterySampleTask) target;
                FloatIntFloatValue current = (FloatIntFloatValue) payload;
                BatteryMonitor batteryMonitor = batteryTask.monitor;
                // Called only to force a NullPointerException if the monitor is missing, before
                // any record is written.
                batteryMonitor.getClass();
                BatteryRecordStore sampleStore = BatteryRecordStore.getInstance();
                // Every sample goes to series 0; the two counters below thin it into slower
                // series.
                sampleStore.addRecord(0, current);
                // Reducing the counter modulo 60 before testing keeps it in 0..59, so it never
                // overflows. Starting at 0, the first call also records series 1, calls 2 to 60
                // skip it, and call 61 records it again, so series 1 gets every 60th sample.
                if ((batteryMonitor.chargeLevel %= 60) == 0) sampleStore.addRecord(1, current);
                batteryMonitor.chargeLevel += 1;
                // Same scheme with 3600: series 2 gets the 1st, 3601st, 7201st sample and so on,
                // and the counter stays in 0..3599.
                if ((batteryMonitor.batteryStatus %= 3600) == 0) sampleStore.addRecord(2, current);
                batteryMonitor.batteryStatus += 1;
                break;
            case 6:
                InitEngineActivity engineActivity = (InitEngineActivity) target;
                InitEngineItem state = (InitEngineItem) payload;
                Logger2 l2 = InitEngineActivity.LOG;
                engineActivity.getClass();
                // The item is marked finished before the adapter is told, so the rebind reads the
                // new state.
                state.inProgress = false;
                // Position 2 is fixed, so only the third row is redrawn; the item passed in is
                // expected to be the one bound there.
                engineActivity.itemAdapter.notifyItemChanged(2);
                break;
            case 7:
                BasePresenter cleanPresenter = (TelsaRaMainPresenter) target;
                List items = (List) payload;
                Logger2 l3 = TelsaRaMainPresenter.LOG;
                contract.MainView cleanView = (contract.MainView) cleanPresenter.view;
                if (cleanView != null) cleanView.showJunkNotifications(items);
                break;
            case 8:
                BasePresenter appPresenter = (PermissionManagerAppPresenter) target;
                List appList = (List) payload;
                AppPermissionView permissionView = (AppPermissionView) appPresenter.view;
                if (permissionView != null) permissionView.showPermissions(appList);
                break;
            case 9:
                RecycleBinManager screenshotModel;
                ScreenshotMainPresenter screenshotPresenter = (ScreenshotMainPresenter) target;
                List<Screenshot> screenshots = (List<Screenshot>) payload;
                screenshotModel = screenshotPresenter.model;
                // ProgressConsumer receives (total, processed) after each screenshot is handled,
                // whether it failed or not.
                ProgressConsumer progressConsumer = new ProgressConsumer(screenshotPresenter);
                screenshotModel.getClass();
                int totalCount = screenshots.size();
                // Paths are gathered for media scanning in groups of up to 100 rather than one
                // scan per file.
                ArrayList<String> batch = new ArrayList<>(100);
                int processed = 0;
                long totalSize = 0;
                for (Screenshot screenshot : screenshots) {
                    File source = new File(screenshot.path);
                    // A missing source file is logged and counted as processed but not moved, and
                    // its size is not added to the freed total.
                    if (!source.exists()) {
                        Logger2 logger2 = RecycleBinManager.LOG;
                        logger2.error("File does not exist, path: " + source.getAbsolutePath(), null);
                        progressConsumer.accept(totalCount, processed);
                    } else {
                        // The random UUID becomes the file name inside the recycle-bin folder and
                        // is also stored in the row, so the row can find the moved file.
                        String uuid = UUID.randomUUID().toString();
                        File outDir = RecycleBinDirs.getScreenshotsDir(screenshotModel.context);
                        // If the recycle-bin folder is absent the screenshot is skipped, reporting
                        // progress only.
                        if (!outDir.exists()) {
                            progressConsumer.accept(totalCount, processed);
                        } else {
                            File dest = new File(outDir, uuid);
                            // renameTo moves the file; on failure the source stays where it was
                            // and the failure is only logged.
                            if (!source.renameTo(dest)) {
                                Logger2 logger2 = RecycleBinManager.LOG;
                                logger2.error("Fail to rename, path: " + source.getAbsolutePath() + " -> " + dest.getAbsolutePath(), null);
                                progressConsumer.accept(totalCount, processed);
                            } else {
                                long timestamp = System.currentTimeMillis();
                                long dateTaken = screenshot.getDateTaken();
                                AntivirusComponent repo = screenshotModel.recycleBinStore;
                                repo.getClass();
                                ContentValues values = new ContentValues();
                                values.put("source_path", screenshot.path);
                                values.put("uuid", uuid);
                                values.put("deleted_time", Long.valueOf(timestamp));
                                values.put("width", screenshot.width);
                                values.put("height", screenshot.height);
                                values.put("size", Long.valueOf(screenshot.size));
                                values.put("date_taken", Long.valueOf(dateTaken));
                                // The row keeps the original path and metadata, which a later
                                // restore needs. A failed insert (row id 0 or less) is only
                                // logged: the file stays moved and its size still counts toward
                                // the freed total.
                                long rowId = ((DatabaseHelper) repo.dbHelper).getWritableDatabase()
                                        .insert("screenshot_recycle_bin", null, values);
                                if (rowId <= 0) {
                                    Logger2 logger2 = RecycleBinManager.LOG;
                                    logger2.error("Fail to insert to db, path: " + source.getAbsolutePath(), null);
                                }
                                // Progress is reported before processed is incremented, so for
                                // three screenshots the consumer sees (3,0), (3,1), (3,2).
                                progressConsumer.accept(totalCount, processed);
                                totalSize += screenshot.size;
                            }
                        }
                    }
                    // The original path is queued for scanning whether or not the move succeeded,
                    // since every branch above reaches this line.
                    batch.add(source.getAbsolutePath());
                    // Flushes at 100; for 250 screenshots scans run at the 100th and 200th item
                    // and the remaining 50 are scanned after the loop.
                    if (batch.size() >= 100) {
                        MediaScanner.scanFiles(screenshotModel.context, batch);
                        batch.clear();
                    }
                    // processed counts every screenshot, failures included, so it ends equal to
                    // the list size.
                    processed++;
                }
                // Only a leftover partial batch is scanned and logged here; with exactly 200 items
                // the batch is already empty and nothing is logged.
                if (!batch.isEmpty()) {
                    MediaScanner.scanFiles(screenshotModel.context, batch);
                    batch.clear();
                    Logger2 logger2 = RecycleBinManager.LOG;
                    logger2.info("MediaStoreHelper scan");
                }
                // Adds only the sizes of renamed files; an empty list adds 0.
                InstallTimeStore.addFreedSize(totalSize, screenshotModel.context);
                // Completion is posted to the main handler with the full processed count, so the
                // UI update runs on that handler's thread.
                screenshotPresenter.mainHandler.post(new ScanCompleteRunnable(screenshotPresenter, processed, 5));
                break;
            case 10:
                ScreenshotRecycleBinPresenter recyclePresenter = (ScreenshotRecycleBinPresenter) target;
                List<Screenshot> toRestore = (List<Screenshot>) payload;
                // The restore runs here on the calling thread with a callback; its int result is
                // then passed to the main handler for the UI.
                int result = recyclePresenter.model.restoreScreenshots((List) toRestore, new RecycleBinCallback(recyclePresenter, 1));
                recyclePresenter.mainHandler.post(new AsyncDispatchTask(recyclePresenter, result, 1));
                break;
            case 11:
                DownloadReceiver receiver = (DownloadReceiver) target;
                Uri uri = (Uri) payload;
                ArrayList<DownloadListener> listeners = receiver.owner.pendingDownloads;
                // A null listener list means nobody is waiting, so the download result is dropped.
                // Each listener gets its own File built from the URI's path.
                if (listeners != null) {
                    for (DownloadListener listener : listeners) {
                        listener.onDownloaded(new File(uri.getPath()));
                    }
                }
                break;
            case 12:
                BasePresenter bookmarkPresenter = (WebBrowserBookmarkPresenter) target;
                List bookmarks = (List) payload;
                BookmarkView bookmarkView = (BookmarkView) bookmarkPresenter.view;
                if (bookmarkView != null) bookmarkView.showBookmarks(bookmarks);
                break;
            case 13:
                WebBrowserDownloadsPresenter downloadsPresenter = (WebBrowserDownloadsPresenter) target;
                DownloadItem removedItem = (DownloadItem) payload;
                // The download is cancelled first; the follow-up on the main handler runs only
                // after the cancel call returns.
                downloadsPresenter.downloadManager.cancel(removedItem);
                downloadsPresenter.mainHandler.post(new a_2(25, downloadsPresenter, removedItem));
                break;
            case 14:
                WebBrowserManageTabPresenter tabPresenter = (WebBrowserManageTabPresenter) target;
                BrowserTab removedTab = (BrowserTab) payload;
                // The tab is removed from the manager before either UI task is posted, so both see
                // the updated tab list.
                tabPresenter.tabManager.removeTab(removedTab.tabId, true);
                // The view is read when the posted task runs, not now, so a view detached in
                // between is caught by the null check.
                tabPresenter.mainHandler.post(() -> {
                    contract.ManageTabView manageTabView = (contract.ManageTabView) tabPresenter.view;
                    if (manageTabView != null) {
                        manageTabView.showTabClosed(removedTab);
                    }
                });
                // Posted after the closed-tab notice; tasks posted to the same handler run in
                // posting order, so the list refresh follows it.
                tabPresenter.mainHandler.post(new ManageTabRefresher(tabPresenter, 0));
                break;
            case 15:
                WebBrowserPresenter browserPresenter = (WebBrowserPresenter) target;
                Context appContext2 = (Context) payload;
                TabController controller = browserPresenter.tabManager;
                // The dirty flag makes the tab load happen once per controller; later runs skip
                // straight to the desktop-mode reload below.
                if (!controller.dirty) {
                    controller.dirty = true;
                    AntivirusComponent repo = controller.tabInfoStore;
                    long currentTabId = CurrentTabStore.getCurrentTabId(controller.context);
                    repo.getClass();
                    BrowserTab currentTab = null;
                    Cursor cursor = null;
                    try {
                        cursor = ((DatabaseHelper) repo.dbHelper).getReadableDatabase().query(
                                "tab", null, "_id = ? ", new String[]{String.valueOf(currentTabId)}, null, null, null);
                        // moveToLast takes the last matching row if more than one is returned.
                        if (cursor != null && cursor.moveToLast()) {
                            currentTab = TabController.TabStore.fromCursor(cursor);
                        }
                    } finally {
                        // The cursor is closed in finally so a failing read does not leak it.
                        if (cursor != null) cursor.close();
                    }
                    controller.currentTab = currentTab;
                    // The list is cleared and refilled under the write lock, so readers that take
                    // the lock never see it half filled.
                    controller.writeLock.lock();
                    try {
                        controller.tabList.clear();
                        controller.tabList.addAll(controller.tabInfoStore.getTabs());
                        // Pending removals are discarded because the list was just rebuilt from
                        // storage.
                        controller.removedTabs.clear();
                    } finally {
                        controller.writeLock.unlock();
                    }
                }
                DesktopModeManager desktopModeManager = DesktopModeManager.getInstance();
                desktopModeManager.getClass();
                // Unlike the tab load, this desktop-mode reload runs on every run of case 15.
                desktopModeManager.context = appContext2.getApplicationContext();
                Lock writeLock2 = desktopModeManager.writeLock;
                writeLock2.lock();
                try {
                    // Both host lists are reopened, and dao is pointed at the desktop-mode one.
                    desktopModeManager.desktopModeDao = new HostListDao(desktopModeManager.context, "desktop_mode");
                    desktopModeManager.dao = desktopModeManager.desktopModeDao;
                    desktopModeManager.nonDesktopModeDao = new HostListDao(desktopModeManager.context, "non_desktop_mode");
                    HashSet desktopUrls = desktopModeManager.desktopModeUrls;
                    // Each set is cleared before refilling, so hosts deleted from storage do not
                    // linger.
                    desktopUrls.clear();
                    desktopUrls.addAll(desktopModeManager.desktopModeDao.getUrls());
                    HashSet defaultUrls = desktopModeManager.defaultUrls;
                    defaultUrls.clear();
                    defaultUrls.addAll(desktopModeManager.nonDesktopModeDao.getUrls());
                } finally {
                    writeLock2.unlock();
                }
                // UI work is posted only after both reloads have finished.
                browserPresenter.mainHandler.post(new UiActionTask(browserPresenter, 13));
                break;
            case 16:
                WebBrowserExitAnimView exitAnimView = (WebBrowserExitAnimView) target;
                Runnable onFinish = (Runnable) payload;
                int d = WebBrowserExitAnimView.FLAG_NONE;
                Animator existing = exitAnimView.animator;
                if (existing != null) {
                    // Listeners are removed before cancel because cancelling an Animator notifies
                    // its listeners; otherwise the old finish listener would fire for the aborted
                    // run.
                    existing.removeAllListeners();
                    exitAnimView.animator.cancel();
                    exitAnimView.animator = null;
                }
                // 0 is View.VISIBLE.
                exitAnimView.setVisibility(0);
                ValueAnimator firstPhase = ValueAnimator.ofFloat(0, 100);
                // Each phase animates from 0 to 100 over 1200 ms; played one after the other, the
                // whole animation takes 2400 ms.
                firstPhase.setDuration(1200);
                firstPhase.addUpdateListener(new ProgressUpdateListener(exitAnimView, 5));
                ValueAnimator secondPhase = ValueAnimator.ofFloat(0, 100);
                secondPhase.setDuration(1200);
                secondPhase.addUpdateListener(new TaskCompleteUpdateListener(exitAnimView, 7));
                exitAnimView.animator = new AnimatorSet();
                ((AnimatorSet) exitAnimView.animator).playSequentially(firstPhase, secondPhase);
                // The listener gets onFinish, so the callback is tied to the end of this animator
                // set.
                exitAnimView.animator.addListener(new WebBrowserExitAnimListener(exitAnimView, onFinish));
                exitAnimView.animator.start();
                break;
            case 17:
                WebBrowserHomeView homeView = (WebBrowserHomeView) target;
                Activity activity = (Activity) payload;
                Logger2 l4 = WebBrowserHomeView.LOG;
                // The ad is created only when the view reports enough height; otherwise it is
                // skipped and logged.
                if (homeView.isEnoughHeight()) {
                    // The creation time is recorded on the elapsed-realtime clock, which does not
                    // jump with wall-clock changes.
                    homeView.lastRefreshTime = SystemClock.elapsedRealtime();
                    homeView.adBanner = AdsManager.getInstance().createNativeAdPresenter(new TaskHandler(19, homeView, activity));
                } else {
                    Logger2 l5 = WebBrowserHomeView.LOG;
                    l5.info("no space to show ad");
                }
                break;
            case 18:
                SwipeCleanOperationPresenter swipePresenter = (SwipeCleanOperationPresenter) target;
                Photo photo = (Photo) payload;
                AntivirusComponent repo = swipePresenter.albumManager.photoStore;
                repo.getClass();
                ContentValues values = new ContentValues();
                values.put("source_path", photo.path);
                values.put("source_id", Long.valueOf(photo.id));
                values.put("size", Long.valueOf(photo.size));
                // Marks the photo as handled in the completed_photo table with deleted set to 0;
                // the insert result is not checked.
                values.put("deleted", 0);
                ((DatabaseHelper) repo.dbHelper).getWritableDatabase().insert("completed_photo", null, values);
                break;
            case 19:
                VideoCompressingActivity compressActivity = (VideoCompressingActivity) target;
                CompressionProgress progress = (CompressionProgress) payload;
                int i = VideoCompressingActivity.DEFAULT_FLAG;
                // A finishing activity ignores late progress so its views are not touched.
                if (!compressActivity.isFinishing()) {
                    // Results are keyed by the video's data field, so a repeated result for the
                    // same video replaces the old one and the count is not inflated.
                    compressActivity.getCompressResults().put(progress.video.data, progress);
                    // Shows done/total; for example 3 results out of 10 videos gives "3/10".
                    compressActivity.countProgressText.setText(String.format(Locale.getDefault(), "%d/%d",
                            compressActivity.getCompressResults().size(), compressActivity.videoInfoList.size()));
                    // The index of the finished video is passed on; indexOf gives -1 if the video
                    // is not in the list.
                    int position = compressActivity.videoInfoList.indexOf(progress.video);
                    // True each time the result count is a multiple of the number of progress
                    // views; with 3 views, after the 3rd, 6th, 9th result.
                    boolean shouldAnimate = compressActivity.getCompressResults().size() % compressActivity.progressViews.size() == 0;
                    if (shouldAnimate) {
                        for (int j = 0; j < compressActivity.progressViews.size(); j++) {
                            VideoCompressProgressView progressView = compressActivity.progressViews.get(j);
                            // Each view slides left by a screen width over 500 ms, starting 160 ms
                            // after the previous one: delays of 0, 160 and 320 ms for three views.
                            progressView.animate()
                                    .translationX(-progressView.screenWidth)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(500L)
                                    .setStartDelay(j * 160L);
                        }
                    }
                    // When the views slide, the follow-up waits 800 ms so most of the slide is
                    // done; otherwise it runs at once.
                    compressActivity.handler.postDelayed(new AsyncDispatchTask(compressActivity, position, 2),
                            shouldAnimate ? 800L : 0L);
                }
                break;
            case 20:
                WifiSecurityMainActivity securityActivity = (WifiSecurityMainActivity) target;
                RiskItem securityState = (RiskItem) payload;
                // The last argument is true exactly when the risk item's riskType is 0; the second
                // is always false here.
                WifiSecurityMainActivity.setStateIcon(securityActivity.sslStripStateView, false, securityState.riskType == 0);
                break;
            case 21:
                BasePresenter wifiPresenter = (WifiSecurityMainPresenter) target;
                app.wifisecurity.model.WifiSecurityResult state2 = (app.wifisecurity.model.WifiSecurityResult) payload;
                WifiSecurityView wifiView = (WifiSecurityView) wifiPresenter.view;
                if (wifiView != null) wifiView.onStageResult(state2);
                break;
            default:
                // Reached for every tag other than 0 to 21.
                BasePresenter whiteListPresenter = (WifiSecurityWhiteListPresenter) target;
                List whiteList = (List) payload;
                WhiteListView whiteListView = (WhiteListView) whiteListPresenter.view;
                if (whiteListView != null) whiteListView.showWhiteList(whiteList);
                break;
        }
    }
}
