/*
 * Runs one of several small deferred actions, chosen by taskType, on a target whose class depends
 * on that type. If the target has the wrong class, the cast in its case throws ClassCastException.
 * Some cases only touch the UI, such as finishing an activity, hiding a view, syncing tabs or
 * showing results. Others do blocking work, such as reading the advertising id, the media store or
 * the recycle-bin table, and then hand results to a UI thread or main handler. Cases that feed a
 * presenter's view check for a null view, since the view may already be detached.
 */
package app.applock;

import android.content.Intent;
import android.database.Cursor;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.qx_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import mappers.LongValueMapper;
import browser.CurrentTabStore;
import browser.TabController;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import analytics.AnalyticsTracker;
import browserview.WebBrowserView;
import io.bidmachine.media3.exoplayer.video.f_2;
import io.bidmachine.media3.exoplayer.video.g_2;
import app.analytics.CrashReporter;
import app.analytics.Logger2;
import app.mireria.MireRiaPresenterView;
import app.speedtest.tasks.SpeedTestRetryTimer;
import ora.lib.mireria.ui.activity.CleanJunkActivity;
import ora.lib.mireria.ui.presenter.ScanJunkPresenter;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import ora.lib.telsara.ui.activity.PermissionEnableGuideActivity;
import ora.lib.calvovia.model.RecycleBinScreenshot;
import ora.lib.calvovia.model.Screenshot;
import ora.lib.calvovia.ui.presenter.ScreenshotMainPresenter;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.provider.StorageUsageWidgetProvider;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import database.DatabaseHelper;

import phone.clean.master.battery.antivirus.ora.R;

import app.scan.JunkScanResult;

import app.virusscan.AntivirusComponent;

import app.utils.AppUtils;

import app.calvovia.manager.RecycleBinManager;

import widget.WidgetPinHelper;

import screenshot.db.RecycleBinDao;

import groups.RecycleBinGroup;
import screenshotmodel.ScreenshotGroup;

import contract.ScanJunkView;

import comparators.ScreenshotComparator;

import screenshotmvp.ScreenshotView;

import contract.MainView;

import app.foreground.FileStats;

public final class UiTaskRunnable implements Runnable {
    /**
     * Values 0 to 14 pick a named case, and any other value falls to the default branch, which
     * expects a Wi-Fi security ResultConsumer.
     */
    public final int taskType;
    public final Object target;

    public UiTaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        Object obj = this.target;
        // The task type selects which deferred action runs on the target
        switch (i) {
            // Posted by BreakInPhotoSaver after a save attempt. LocalBroadcastManager delivers
            // only to receivers registered inside this process.
            case 0:
                BreakInPhotoSaver breakInPhotoSaver = (BreakInPhotoSaver) obj;
                Intent intent = new Intent("BreakInAlertsAdded");
                LocalBroadcastManager.getInstance(breakInPhotoSaver.reporter.context).sendBroadcast(intent);
                return;
            // Polls every 200 ms on the activity's handler3 by posting a new runnable of the same
            // type, until isAnimCompleted is set. Only then is the clean result shown.
            case 1:
                CleanJunkActivity cleanJunkActivity = (CleanJunkActivity) obj;
                if (cleanJunkActivity.isAnimCompleted) {
                    cleanJunkActivity.updateCleanResult(false);
                    return;
                } else {
                    cleanJunkActivity.handler3.postDelayed(new UiTaskRunnable(cleanJunkActivity, 1), 200L);
                    return;
                }
            // The scan result is shown only while a view is attached and scanTask is set.
            // Otherwise the update is silently dropped.
            case 2:
                ScanJunkPresenter scanJunkPresenter = ((ScanJunkPresenter.ProgressUpdater) obj).presenter;
                ScanJunkView junkScanView = (ScanJunkView) scanJunkPresenter.view;
                if (junkScanView == null) {
                    return;
                }
                JunkScanResult junkScanResult = scanJunkPresenter.scanTask;
                if (junkScanResult != null) {
                    junkScanView.showScanResult(junkScanResult.junkItems);
                }
                return;
            // getAdvertisingIdInfo blocks and must not run on the main thread, so this case runs
            // in the background and hands the UI update to runOnUiThread. Any failure leaves
            // advertisingId null.
            case 3:
                MiscInfoDebugActivity miscInfoDebugActivity = (MiscInfoDebugActivity) obj;
                Logger2 logger2 = MiscInfoDebugActivity.LOG;
                AdvertisingIdClient.Info advertisingIdInfo;
                try {
                    advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(miscInfoDebugActivity);
                } catch (Exception e) {
                    AppUtils.LOG.error(null, e);
                    advertisingIdInfo = null;
                }
                miscInfoDebugActivity.advertisingId = advertisingIdInfo == null ? null : advertisingIdInfo.getId();
                miscInfoDebugActivity.runOnUiThread(new qx_2(miscInfoDebugActivity, 25));
                return;
            // Hides progress, clears both flags and cancels any pending timer before starting a
            // new speed test, so the old timer cannot fire alongside it.
            case 4:
                NetworkSpeedTestPresenter networkSpeedTestPresenter = ((NetworkSpeedTestPresenter.ResultListener) obj).presenter;
                MireRiaPresenterView mireRiaPresenterView = (MireRiaPresenterView) networkSpeedTestPresenter.view;
                if (mireRiaPresenterView == null) {
                    return;
                }
                mireRiaPresenterView.hideProgress();
                networkSpeedTestPresenter.permissionGranted = false;
                networkSpeedTestPresenter.running = false;
                CountDownTimer countDownTimer = networkSpeedTestPresenter.pendingTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                NetworkSpeedTestPresenter.startSpeedTest(networkSpeedTestPresenter);
                return;
            // Shows the tester's current upload speed as progress, and does nothing once the view
            // is detached.
            case 5:
                NetworkSpeedTestPresenter networkSpeedTestPresenter2 = ((SpeedTestRetryTimer) obj).presenter;
                MireRiaPresenterView mireRiaPresenterView2 = (MireRiaPresenterView) networkSpeedTestPresenter2.view;
                if (mireRiaPresenterView2 == null) {
                    return;
                }
                mireRiaPresenterView2.showProgress(networkSpeedTestPresenter2.speedTester.uploadSpeed);
                return;
            case 6:
                ((PermissionEnableGuideActivity) obj).finish();
                return;
            // Reads images from five screenshot bucket names in the media store, newest first. The
            // cursor is closed on both paths: on a throw it is closed, any close failure is added
            // as suppressed, and the original error is rethrown.
            case 7:
                ScreenshotMainPresenter screenshotMainPresenter = (ScreenshotMainPresenter) obj;
                RecycleBinManager screenshotModel = screenshotMainPresenter.model;
                String[] projection = {"_id", "_data", "_size", "date_added", "datetaken", "_display_name", "title", "width", "height"};
                ArrayList screenshots = new ArrayList();
                Cursor cursor = screenshotModel.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_display_name IN (?, ?, ?, ?, ?)", new String[]{RecycleBinManager.DEFAULT_BUCKET_NAME, "ScreenShots", "screenshots", "Screenshot", "screenshot"}, "datetaken DESC, _id DESC");
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int idIndex = cursor.getColumnIndex("_id");
                            int dataIndex = cursor.getColumnIndex("_data");
                            int sizeIndex = cursor.getColumnIndex("_size");
                            int dateAddedIndex = cursor.getColumnIndex("date_added");
                            int dateTakenIndex = cursor.getColumnIndex("datetaken");
                            int displayNameIndex = cursor.getColumnIndex("_display_name");
                            int titleIndex = cursor.getColumnIndex("title");
                            int widthIndex = cursor.getColumnIndex("width");
                            int heightIndex = cursor.getColumnIndex("height");
                            // If any requested column is missing, the cursor yields no screenshots
                            // instead of failing on a bad index.
                            if (idIndex >= 0 && dataIndex >= 0 && sizeIndex >= 0 && dateAddedIndex >= 0 && dateTakenIndex >= 0 && displayNameIndex >= 0 && titleIndex >= 0 && widthIndex >= 0 && heightIndex >= 0) {
                                String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase();
                                do {
                                    long id = cursor.getLong(idIndex);
                                    String path = cursor.getString(dataIndex);
                                    long size = cursor.getLong(sizeIndex);
                                    String displayName = cursor.getString(displayNameIndex);
                                    // MediaStore's date_added is in seconds, so it is scaled to
                                    // milliseconds, while datetaken is already in milliseconds.
                                    long dateAdded = 1000L * cursor.getLong(dateAddedIndex);
                                    long dateTaken = cursor.getLong(dateTakenIndex);
                                    String title = cursor.getString(titleIndex);
                                    int width = cursor.getInt(widthIndex);
                                    int height = cursor.getInt(heightIndex);
                                    // Only image files on the primary external storage are kept
                                    if (path != null && path.toLowerCase().startsWith(storageRoot)) {
                                        String extension = FileStats.getExtension(new File(path).getName());
                                        if (!TextUtils.isEmpty(extension) && FileStats.IMAGE_EXTENSIONS.contains(extension.toLowerCase(Locale.getDefault()))) {
                                            screenshots.add(new Screenshot(width, height, id, size, dateAdded, dateTaken, path, displayName, title));
                                        }
                                    }
                                } while (cursor.moveToNext());
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            cursor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // The grouping below needs screenshots of the same "yyyy/MM" month to be next to
                // each other. A month that reappears after a different month starts a second
                // group.
                screenshots.sort(new ScreenshotComparator(18));
                ArrayList arrayList = new ArrayList();
                String str = "";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
                Iterator it = screenshots.iterator();
                ScreenshotGroup screenshotGroup = null;
                while (it.hasNext()) {
                    Screenshot screenshot = (Screenshot) it.next();
                    String format = simpleDateFormat.format(new Date(screenshot.getDateModified()));
                    // The first screenshot's month never equals the empty starting key, so a group
                    // always exists before the first add.
                    if (!format.equals(str)) {
                        ScreenshotGroup screenshotGroup2 = new ScreenshotGroup(format);
                        arrayList.add(screenshotGroup2);
                        screenshotGroup = screenshotGroup2;
                        str = format;
                    }
                    screenshotGroup.screenshots.add(screenshot);
                }
                long sum = screenshots.stream().mapToLong(new LongValueMapper(0)).sum();
                ScreenshotView screenshotMainView = (ScreenshotView) screenshotMainPresenter.view;
                // The media query has already run even if the view is gone. Then nothing is
                // posted, and the groups and summed total are dropped.
                if (screenshotMainView == null) {
                    return;
                }
                screenshotMainPresenter.mainHandler.post(new g_2(1, sum, screenshotMainView, arrayList));
                return;
            case 8:
                ScreenshotRecycleBinPresenter screenshotRecycleBinPresenter = (ScreenshotRecycleBinPresenter) obj;
                AntivirusComponent cleanerService = screenshotRecycleBinPresenter.model.antivirusComponent;
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList arrayList2 = new ArrayList();
                // The window is the last 604800000 ms, seven days of 86400000 ms, up to now,
                // newest deletions first, which the grouping below relies on.
                Cursor query = ((DatabaseHelper) cleanerService.databaseHelper).getReadableDatabase().query("screenshot_recycle_bin", null, "deleted_time >= ? AND deleted_time < ?", new String[]{String.valueOf(currentTimeMillis - 604800000), String.valueOf(currentTimeMillis)}, null, null, "deleted_time DESC, _id DESC");
                if (query != null) {
                    try {
                        if (query.moveToFirst()) {
                            do {
                                arrayList2.add(RecycleBinDao.fromCursor(query));
                            } while (query.moveToNext());
                        }
                    } catch (Throwable th) {
                        try {
                            query.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                }
                if (query != null) {
                    query.close();
                }
                ArrayList arrayList3 = new ArrayList();
                if (!arrayList2.isEmpty()) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    ArrayList arrayList4 = new ArrayList();
                    // Days left is 7 minus the whole days since deletion, using integer division.
                    // For example, a deletion 30 hours ago gives 108000000 / 86400000 = 1, so 6
                    // days left. Because rows come newest first, equal values are adjacent and
                    // each change closes the current group.
                    int i2 = (int) (7 - ((currentTimeMillis2 - ((RecycleBinScreenshot) arrayList2.get(0)).deletedTime) / 86400000));
                    Iterator it2 = arrayList2.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        RecycleBinScreenshot recycleBinScreenshot = (RecycleBinScreenshot) it2.next();
                        int i3 = (int) (7 - ((currentTimeMillis2 - recycleBinScreenshot.deletedTime) / 86400000));
                        if (i2 != i3) {
                            arrayList3.add(new RecycleBinGroup(i2, screenshotRecycleBinPresenter.model.context.getResources().getString(R.string.left_day, Integer.valueOf(i2)), arrayList4));
                            i2 = i3;
                            arrayList4 = new ArrayList();
                        }
                        arrayList4.add(recycleBinScreenshot);
                    }
                    // The last open group is added after the loop. An empty table yields an empty
                    // list, which is still posted so the view can show no items.
                    arrayList3.add(new RecycleBinGroup(i2, screenshotRecycleBinPresenter.model.context.getResources().getString(R.string.left_day, Integer.valueOf(i2)), arrayList4));
                }
                screenshotRecycleBinPresenter.mainHandler.post(new f_2(6, screenshotRecycleBinPresenter, arrayList3));
                return;
            case 9:
                TabController tabController = (TabController) obj;
                Logger2 logger22 = TabController.LOG;
                int tabCount = tabController.getTabCount();
                // Every registered tab listener gets the same count, read once before the loop.
                Iterator<TabController.TabListener> it3 = tabController.tabs.iterator();
                while (it3.hasNext()) {
                    it3.next().onTabChanged(tabCount);
                }
                return;
            case 10:
                ((WebBrowserActivity) obj).loadingView.setVisibility(8);
                return;
            case 11:
                WebBrowserPresenter webBrowserPresenter = (WebBrowserPresenter) obj;
                WebBrowserView webBrowserView = (WebBrowserView) webBrowserPresenter.view;
                if (webBrowserView == null) {
                    return;
                }
                // Syncs the view with the tab manager's list and the current tab id stored for its
                // context, and does nothing when the view is detached.
                webBrowserView.syncTabs(webBrowserPresenter.tabManager.getTabList(), CurrentTabStore.getCurrentTabId(webBrowserPresenter.tabManager.context), null);
                return;
            case 12:
                ToolbarService toolbarService = (ToolbarService) obj;
                Logger2 logger23 = ToolbarService.LOG;
                try {
                    // The notification is reissued under its fixed id, so it replaces the shown
                    // one rather than adding another. Failures are logged and sent to
                    // CrashReporter instead of propagating.
                    toolbarService.getNotificationManager().notify(180702, toolbarService.notification);
                    return;
                } catch (Exception e) {
                    ToolbarService.LOG.error(null, e);
                    CrashReporter.getInstance().recordException(e);
                    return;
                }
            case 13:
                WidgetFunctionActivity widgetFunctionActivity = (WidgetFunctionActivity) obj;
                int i4 = WidgetFunctionActivity.DEFAULT_VALUE;
                // Asks the launcher to pin the storage usage widget, then records a
                // "CLK_AddWidget" event tagged with the widget type.
                WidgetPinHelper.requestPinWidget(widgetFunctionActivity, StorageUsageWidgetProvider.class, "storage_usage_widget");
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                HashMap<String, String> map = new HashMap<>();
                map.put("widget_type", "StorageUsage");
                analyticsTracker.trackEvent("CLK_AddWidget", map);
                return;
            case 14:
                ((WifiSecurityMainPresenter) obj).checkWifiSecurity();
                return;
            default:
                // Any task type not matched above lands here and delivers the stored Wi-Fi
                // security result to the main view, if one is attached.
                WifiSecurityMainPresenter.ResultConsumer resultConsumer = (WifiSecurityMainPresenter.ResultConsumer) obj;
                MainView wifiSecurityMainView = (MainView) resultConsumer.presenter.view;
                if (wifiSecurityMainView == null) {
                    return;
                }
                wifiSecurityMainView.onSecurityResult(resultConsumer.result);
                return;
        }
    }
}
