/*
 * Runs one of fifteen deferred actions picked by an integer type, casting the stored receiver and
 * argument to the classes that type expects. The branches forward an error to a video event
 * dispatcher, push data to presenter views, update app-lock and desktop-mode database rows, check
 * downloads and bookmarks, store toolbar statistics, load a list of videos with their compression
 * records, and show Wi-Fi risk results. Several branches do database, file or media queries first
 * and then post a follow-up task to a main or UI handler with the result. Casts are unchecked, so
 * a mismatched receiver or argument fails inside run.
 */
package io.bidmachine.media3.exoplayer.video;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import phone.clean.master.battery.antivirus.ora.R;

import app.utils.InterstitialUtil;
import app.packages.AppEntry;
import browser.DesktopModeManager;
import browser.DownloadController;
import browser.TabController;
import app.browser.task.TabStateApplier;
import util.function.Consumer2;
import app.foreground.SystemUtils;
import compat.CompatUtils;
import database.DatabaseHelper;
import app.tabs.DownloadItem;
import initengine.InitEngineItem;
import app.scan.JunkScanResult;
import app.analytics.Logger2;
import mvp.BasePresenter;
import app.feature.JumpIntentHandler;
import ora.lib.appdiary.ui.presenter.TodayAppUsagePresenter;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.main.ui.activity.InitEngineActivity;
import ora.lib.garvevel.ui.presenter.GarveVelMainPresenter;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.wifisecurity.ui.activity.RiskListAdapter;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import app.browser.view.BrowserView;
import app.mireria.callback.PrepareScanAdCallback;
import app.ui.callback.ListView2;
import app.support.FeatureSwitches;
import app.support.UiTaskRunnable;
import tasks.MainTaskRunnable;
import app.scan.size.SizePair;
import stats.ItemModel;
import app.contextview.AppView;
import videodata.VideoListLoader;
import videorecord.CompressRecord;
import model.RiskItem;
import wifimodel.WhiteListEntry;
import wifiview.WhiteListView;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run; any value outside 0 to 13 reaches the default whitelist branch.
     */
    public final int type;

    public final Object target;

    public final Object arg;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        Object obj2 = this.arg;
        switch (i) {
            case 0:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher)obj, (Exception)obj2);
                return;
            case 1:
                // Presenter views can be detached, so a null view makes this branch do nothing.
                AppView appView = (AppView)((BasePresenter)((TodayAppUsagePresenter)obj)).view;
                if (appView != null) {
                    appView.setCallback((ItemModel)obj2);
                }
                return;
            case 2:
                DisguiseLockPresenter disguiseLockPresenter = (DisguiseLockPresenter)obj;
                AppEntry appEntry = (AppEntry)obj2;
                String str = appEntry.packageName;
                // Writes a new entry with the same package name and false as its second argument,
                // and keeps the original appEntry for the follow-up task.
                AppEntry appEntry2 = new AppEntry(str, false);
                // The update count decides success: if no rows change, there is no config
                // broadcast and no UI task, only a log line.
                boolean z = disguiseLockPresenter.appLockManager.dao.update(appEntry2) > 0;
                if (z) {
                    // Config change code 13 is sent before the UI task is posted, and both happen
                    // only after the database write succeeded.
                    ConfigChangeController.sendConfigChanged(13, disguiseLockPresenter.appLockManager.context);
                    disguiseLockPresenter.uiHandler.post(new MainTaskRunnable(2, disguiseLockPresenter, appEntry));
                    return;
                } else {
                    DisguiseLockPresenter.LOG.error("Disguise lock app failed", null);
                    return;
                }
            case 3:
                PrepareScanJunkActivity prepareScanJunkActivity = (PrepareScanJunkActivity)obj;
                JunkScanResult junkScanResult = (JunkScanResult)obj2;
                Logger2 logger2 = PrepareScanJunkActivity.LOG;
                prepareScanJunkActivity.getIntent();
                Logger2 logger3 = JumpIntentHandler.LOG;
                // The scan result is not used here but passed into the ad callback, so what
                // follows depends on that callback.
                InterstitialUtil.showInterstitial(prepareScanJunkActivity, "I_PreScanJunk", new PrepareScanAdCallback(prepareScanJunkActivity, junkScanResult));
                return;
            case 4:
                InitEngineActivity context2 = (InitEngineActivity)obj;
                InitEngineItem item = (InitEngineItem)obj2;
                Logger2 engineLog = InitEngineActivity.LOG;
                // Clears the flag on the item itself, then redraws adapter position 0 only.
                item.inProgress = false;
                int i3 = 0;
                context2.adapter.notifyItemChanged(i3);
                return;
            case 5:
                GarveVelMainPresenter garveVelMainPresenter = (GarveVelMainPresenter)obj;
                int requestCode = GarveVelMainPresenter.DEFAULT_VALUE;
                BrowserView browserView = (BrowserView)((BasePresenter)garveVelMainPresenter).view;
                if (browserView != null) {
                    // History is shown before the refresh, and both are skipped when the view is
                    // detached.
                    browserView.showHistory((List)obj2);
                    browserView.refresh();
                }
                return;
            case 6:
                ScreenshotRecycleBinPresenter screenshotRecycleBinPresenter = (ScreenshotRecycleBinPresenter)obj;
                List list2 = (List)obj2;
                ListView2 screenshotRecycleBinView = (ListView2)((BasePresenter)screenshotRecycleBinPresenter).view;
                if (screenshotRecycleBinView != null) {
                    // The view gets a read-only wrapper over the same list: it cannot add or
                    // remove items, but later changes made through list2 still show through it.
                    screenshotRecycleBinView.showItems(Collections.unmodifiableList(list2));
                }
                return;
            case 7:
                DesktopModeManager desktopModeManager = (DesktopModeManager)obj;
                ((DatabaseHelper)desktopModeManager.dao.dbHelper).getWritableDatabase().delete("desktop_mode", "host=?", new String[] { (String)obj2 });
                return;
            case 8:
                DownloadController downloadController = (DownloadController)obj;
                File file = (File)obj2;
                ArrayList<DownloadController.DownloadListener> arrayList = downloadController.pendingDownloads;
                // A null listener list skips notification; otherwise each listener is told about
                // the same file in list order.
                if (arrayList != null) {
                    Iterator<DownloadController.DownloadListener> it = arrayList.iterator();
                    while (it.hasNext()) {
                        it.next().onFileDownloaded(file);
                    }
                    return;
                }
                return;
            case 9:
                WebBrowserDownloadsPresenter browserDownloadsView = (WebBrowserDownloadsPresenter)obj;
                DownloadItem downloadItem = (DownloadItem)obj2;
                Logger2 downloadsLog = WebBrowserDownloadsPresenter.LOG;
                // Existence is checked once, and that one result is both stored and used to decide
                // the follow-up, so the stored state and the posted task agree.
                boolean exists = downloadItem.file.exists();
                browserDownloadsView.downloadManager.updateFileState(downloadItem, exists);
                if (exists) {
                    // The UI task is posted only for files still on disk, while refreshDownloads
                    // runs in both cases.
                    browserDownloadsView.mainHandler.post(new UiTaskRunnable(8, browserDownloadsView, downloadItem));
                }
                browserDownloadsView.refreshDownloads();
                return;
            case 10:
                WebBrowserTabPresenter browserTabView = (WebBrowserTabPresenter)obj;
                String str2 = (String)obj2;
                // The bookmark lookup and tab count are read here, and only their results go to
                // the main handler, which applies them through TabStateApplier.
                boolean z2 = browserTabView.bookmarkManager.dao.findByUrl(str2) != null;
                TabController tabController = browserTabView.tabManager;
                int tabCount = tabController.getTabCount();
                browserTabView.mainHandler.post(new TabStateApplier(browserTabView, z2, tabCount));
                return;
            case 11:
                ToolbarService toolbarService = (ToolbarService)obj;
                SizePair sizePair = (SizePair)obj2;
                Logger2 toolbarLog = ToolbarService.LOG;
                // Size and count are written to static fields, which every ToolbarService instance
                // shares, before updateToolbar runs.
                ToolbarService.latestFirst = sizePair.size;
                ToolbarService.latestSecond = sizePair.count;
                toolbarService.updateToolbar();
                return;
            case 12:
                VideoListLoader videoListLoader = (VideoListLoader)obj;
                Consumer2 outCallback = (Consumer2)obj2;
                Logger2 loaderLog = VideoListLoader.LOG;
                // Maps each original path to its newest compression record. For example, records
                // with timestamps 100 and 200 for the same original path leave only the 200 one;
                // when timestamps are equal, the first row read stays.
                HashMap map = new HashMap();
                // This query runs outside the Exception handler below, so a database failure here
                // propagates out of run and the callback is never called.
                Cursor cursor = ((DatabaseHelper)videoListLoader.dao.dbHelper).getReadableDatabase().query("video_compressed_record", null, null, null, null, null, null);
                int columnIndex = cursor.getColumnIndex("compressed_path");
                int columnIndex2 = cursor.getColumnIndex("compressed_size");
                int columnIndex3 = cursor.getColumnIndex("original_path");
                int columnIndex4 = cursor.getColumnIndex("original_size");
                int columnIndex5 = cursor.getColumnIndex("record_timestamp");
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            String string = cursor.getString(columnIndex);
                            long recordTimestamp = cursor.getLong(columnIndex5);
                            String originalPath = cursor.getString(columnIndex3);
                            CompressRecord compressedRecord = new CompressRecord(cursor.getLong(columnIndex2), cursor.getLong(columnIndex4), recordTimestamp, string, originalPath);
                            // Keep only the newest record per original path
                            CompressRecord compressedRecord2 = (CompressRecord)map.get(originalPath);
                            if (compressedRecord2 == null || compressedRecord2.timestamp < recordTimestamp) {
                                map.put(originalPath, compressedRecord);
                            }
                        }
                        while (cursor.moveToNext());
                    }
                }
                catch (Throwable th3) {
                    // On any failure while reading, the cursor is closed, a close error is
                    // attached as suppressed, and the original failure is rethrown.
                    try {
                        cursor.close();
                    }
                    catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                    throw th3;
                }
                cursor.close();
                boolean hasAllFilesAccess;
                int build_VERSION_SDK_INT = Build.VERSION.SDK_INT;
                Context context3 = videoListLoader.context;
                // API 30 and above use the FeatureSwitches check; older versions need
                // WRITE_EXTERNAL_STORAGE, where 0 is the granted result.
                if (build_VERSION_SDK_INT >= 30) {
                    hasAllFilesAccess = FeatureSwitches.isFeature15Enabled(context3);
                } else {
                    hasAllFilesAccess = (CompatUtils.checkSelfPermission(context3, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
                }
                LinkedList list = new LinkedList();
                // Without access, the callback gets an empty copy and no media query is made.
                if (!hasAllFilesAccess) {
                    outCallback.accept(new ArrayList(list));
                    return;
                }
                ContentResolver contentResolver = context3.getContentResolver();
                String[] projection = { "_id", "_data", "_size", "date_added", "duration", "width", "height" };
                try {
                    Cursor query = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                    boolean scanned = false;
                    try {
                        // A null cursor, a cursor with no rows, or one with no columns each give
                        // the callback an empty list; scanned stays false, so the method returns
                        // after closing and the callback is not called a second time.
                        if (query == null || !query.moveToFirst()) {
                            outCallback.accept(new ArrayList(list));
                        } else if (query.getColumnCount() <= 0) {
                            outCallback.accept(new ArrayList(list));
                        } else {
                            // getColumnIndexOrThrow throws if a column is missing; the Exception
                            // handler below catches that, logs it, and still hands over whatever
                            // was collected.
                            int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
                            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("_data");
                            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("_size");
                            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("date_added");
                            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("duration");
                            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("width");
                            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("height");
                            do {
                                String string2 = query.getString(columnIndexOrThrow);
                                String string3 = query.getString(columnIndexOrThrow2);
                                long long2 = query.getLong(columnIndexOrThrow3);
                                long long3 = query.getLong(columnIndexOrThrow4);
                                long long4 = query.getLong(columnIndexOrThrow5);
                                int int1 = query.getInt(columnIndexOrThrow6);
                                int int2 = query.getInt(columnIndexOrThrow7);
                                // MediaStore stores date_added in seconds, so it is scaled to
                                // milliseconds; for example, 1700000000 becomes 1700000000000.
                                VideoInfo videoInfo = new VideoInfo(string2, string3, long2, long3 * 1000, long4, int1, int2);
                                // Only videos that still exist on disk and have a duration
                                if (!TextUtils.isEmpty(videoInfo.data) && new File(videoInfo.data).exists() && long4 > 0) {
                                    // Records are keyed by original path and looked up by this
                                    // video's path, so a match exists when this video was
                                    // compressed earlier.
                                    videoInfo.lastCompressedRecord = (CompressRecord)map.get(videoInfo.data);
                                    list.add(videoInfo);
                                }
                            }
                            while (query.moveToNext());
                            // Marks a completed scan so that the callback after the try runs.
                            scanned = true;
                        }
                    }
                    catch (Throwable th) {
                        if (query != null) {
                            try {
                                query.close();
                            }
                            catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    if (query != null) {
                        query.close();
                    }
                    if (!scanned) {
                        return;
                    }
                }
                catch (Exception e) {
                    // Any Exception from the media query or loop is logged, and the callback below
                    // still runs with the videos gathered before the failure, possibly none.
                    VideoListLoader.LOG.error(null, e);
                }
                // Unlike the early exits, this passes the LinkedList itself rather than a copy.
                outCallback.accept(list);
                return;
            case 13:
                WifiSecurityMainActivity wifiSecurityMainActivity = (WifiSecurityMainActivity)obj;
                List<RiskItem> list3 = (List)obj2;
                wifiSecurityMainActivity.beldeRenView.cancelAnimation();
                ArrayList arrayList2 = new ArrayList();
                // Only entries with a nonzero risk type count as risks; the input list is not
                // changed.
                for (RiskItem dangerWifiEntry : list3) {
                    if (dangerWifiEntry.riskType != 0) {
                        arrayList2.add(dangerWifiEntry);
                    }
                }
                // In these calls 8 is View.GONE and 0 is View.VISIBLE.
                wifiSecurityMainActivity.findViewById(R.id.ll_content).setVisibility(8);
                if (arrayList2.isEmpty()) {
                    SystemUtils.setLightStatusBar(wifiSecurityMainActivity.getWindow(), false);
                    SystemUtils.setStatusBarColor(wifiSecurityMainActivity.getWindow(), CompatUtils.getColor(wifiSecurityMainActivity, R.color.colorPrimary));
                    wifiSecurityMainActivity.riskResultView.setVisibility(8);
                    // The mask fades in and grows to twenty times its size over 500 ms, and the
                    // result page is scheduled with the same 500 ms delay so it opens as the
                    // animation ends.
                    wifiSecurityMainActivity.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_mask).animate().alpha(1.0f).scaleX(20.0f).scaleY(20.0f).setDuration(500L).start();
                    wifiSecurityMainActivity.mainHandler.postDelayed(wifiSecurityMainActivity.createWeakTask(wifiSecurityMainActivity::showScanResultPage), 500L);
                } else {
                    // When risks were found, the flipper moves to its next child and the risk list
                    // takes the place of the safe container.
                    wifiSecurityMainActivity.flipper.showNext();
                    wifiSecurityMainActivity.safeContainer.setVisibility(8);
                    wifiSecurityMainActivity.riskResultView.setVisibility(0);
                    RecyclerView appLockAppList = (RecyclerView)wifiSecurityMainActivity.findViewById(phone.clean.master.battery.antivirus.ora.R.id.rv_risk_items);
                    appLockAppList.setLayoutManager(new LinearLayoutManager(wifiSecurityMainActivity));
                    // The adapter gets the filtered risks, not the full input list.
                    appLockAppList.setAdapter(new RiskListAdapter(arrayList2));
                }
                return;
            default:
                // Reached by type 14 and by any other unmatched value, including negative ones; a
                // detached view makes it do nothing.
                WhiteListView whiteListView = (WhiteListView)((BasePresenter)((WifiSecurityWhiteListPresenter)obj)).view;
                if (whiteListView != null) {
                    whiteListView.showWhiteListEntry((WhiteListEntry)obj2);
                }
                return;
        }
    }
    

}
