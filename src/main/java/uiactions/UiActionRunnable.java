/*
 * Dispatches one of several unrelated UI and background tasks, chosen by an integer code, against
 * a single untyped target object. The caller builds the runnable with the target and a code and
 * hands it to whatever thread should run it. `run` then casts the target to the type that code
 * expects and does the work. Several branches read from a database, DAO or content provider on the
 * calling thread, then wrap the result in a `DispatchRunnable` and post it to the presenter's main
 * handler. The other branches touch views, adapters or preferences, or start activities, directly.
 */
package uiactions;

import jallatro.SamsungDevice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.Build;
import android.provider.MediaStore;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import browser.CurrentTabStore;
import browser.TabController;
import browser.WebUrlDeleteController;

import browserview.WebBrowserView;

import io.bidmachine.ads.networks.gam_dynamic.s_2;
import io.bidmachine.media3.exoplayer.video.DispatchRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

import bookmarkdb.BookmarkRowMapper;

import ora.lib.common.ui.activity.RateStartsActivity;
import ora.lib.common.ui.activity.SuggestIgnoreBatteryActivity;
import ora.lib.common.ui.activity.UsbFlashDiskDialogActivity;
import ora.lib.telsara.ui.presenter.TelsaRaMainPresenter;
import ora.lib.telsara.ui.view.GraffitiAnimationEndListener;
import ora.lib.telsara.ui.view.GraffitiView;
import ora.lib.securebrowser.model.BookmarkInfo;
import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.swipeclean.ui.presenter.SwipeCleanMainPresenter;
import ora.lib.swipeclean.ui.presenter.SwipeCleanRecycleBinPresenter;
import ora.lib.videocompress.ui.activity.VideoCompressMainActivity;
import ora.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.provider.EstimatedBatteryWidgetProvider;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import permissionutil.ActivityLauncher;

import app.analytics.Logger2;
import app.utils.AppUtils;
import app.remoteconfig.RemoteConfig;
import base.activity.BaseInterstitialActivity;
import mvp.BasePresenter;
import t10.AlbumManager;
import contract.RecycleBinView;
import taskresult.TaskResultFragment;
import analytics.AnalyticsTracker;
import widget.WidgetPinHelper;
import logutil.LogHelper;
import database.DatabaseHelper;
import graffiti.GraffitiUpdateListener;

/**
 * The class holds no state beyond its two final fields, so one instance can be posted more than
 * once and repeats the same action each time.
 */
public final class UiActionRunnable implements Runnable {

    /**
     * Selects the branch in `run`: codes 0 through 11 each have a case, and any other value,
     * including a negative one, takes the default branch.
     */
    public final int actionId;
    /**
     * Each branch casts this to a different concrete type, so a target that does not match the
     * type its `actionId` expects throws `ClassCastException` when `run` executes.
     */
    public final Object target;

    /**
     * Binds the target object and the action to run on it.
     */
    public UiActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Runs the action chosen by actionId on the target.
     */
    @Override
    public void run() {
        switch (actionId) {
            // Loads junk notifications from the presenter's cache DAO on the calling thread, then
            // posts the list to the main handler so the presenter receives it there.
            case 0: {
                TelsaRaMainPresenter presenter = (TelsaRaMainPresenter) target;
                ArrayList appNotificationCategories =
                        presenter.cache.notificationDao.loadJunkNotifications();
                presenter.mainHandler.post(
                        new DispatchRunnable(7, presenter, appNotificationCategories));
                break;
            }
            case 1: {
                GraffitiView view = (GraffitiView) target;
                ArrayList list = GraffitiView.GRAFFITI_POINTS;
                // The path is rebuilt from scratch on each run, so repeated calls do not append to
                // an earlier path.
                view.path = new Path();
                // Points in the shared list are scaled by the view size, so the view must already
                // be laid out; with a width and height of zero, every point maps to the origin.
                int maxWidth = view.getWidth();
                int maxHeight = view.getHeight();
                Iterator iterator = list.iterator();
                // The first point starts the path with `moveTo` and each later point extends it
                // with `lineTo`. For example, on a 400x200 view the point (0.5, 0.25) lands at
                // (200, 50). An empty list leaves an empty path whose measured length is 0.
                boolean flag = true;
                while (iterator.hasNext()) {
                    PointF pointF = (PointF) iterator.next();
                    if (flag) {
                        view.path.moveTo(maxWidth * pointF.x, maxHeight * pointF.y);
                        flag = false;
                    } else {
                        view.path.lineTo(maxWidth * pointF.x, maxHeight * pointF.y);
                    }
                }
                // `dashLength` holds the full length of the path just built, for use by the update
                // listener.
                view.dashLength = (new PathMeasure(view.path, false)).getLength();
                // Stroke widths scale with the larger side of the view. For 400x200 the range runs
                // from about 66.7 to about 133.3 pixels, and the paint starts at the thin end.
                float minStrokeWidth = Math.max(maxWidth, maxHeight) / 6.0F;
                float maxStrokeWidth = Math.max(maxWidth, maxHeight) / 3.0F;
                view.paint.setStrokeWidth(minStrokeWidth);
                // Animates a fraction from 0 to 1 linearly over 1.5 seconds. The update listener
                // receives both stroke bounds and the end listener receives the view.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                valueAnimator.setDuration(1500L);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addUpdateListener(new GraffitiUpdateListener(view, minStrokeWidth, maxStrokeWidth));
                valueAnimator.addListener(new GraffitiAnimationEndListener(view));
                valueAnimator.start();
                break;
            }
            case 2: {
                // Delegates entirely to the tab controller's pending-remove handling.
                TabController tabController = (TabController) target;
                tabController.applyPendingRemoves();

                break;
            }
            case 3: {
                // Reads every row of the `web_url` table, newest `create_time_utc` first. Rows
                // whose id is waiting in `pendingRemoves` are dropped before the rest go to the
                // presenter.
                WebBrowserBookmarkPresenter presenter = (WebBrowserBookmarkPresenter) target;
                WebUrlDeleteController webUrlDeleteController = presenter.bookmarkManager;
                SQLiteDatabase readableDatabase =
                        ((DatabaseHelper) webUrlDeleteController.dataSource.helper).getReadableDatabase();
                List<BookmarkInfo> bookmarkInfos = new ArrayList<>();
                Cursor cursor = readableDatabase.query("web_url",
                        new String[]{"_id", "url", "title", "create_time_utc", "last_visit_time_utc"}, null, null,
                        null, null, "create_time_utc DESC");
                // `query` may return null; in that case the list stays empty, and an empty list is
                // still posted.
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                bookmarkInfos.add(BookmarkRowMapper.fromCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable th) {
                        // If mapping a row fails, the cursor is closed before rethrowing. A
                        // failure inside `close` is attached as suppressed so the original error
                        // is kept.
                        try {
                            cursor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    cursor.close();
                }
                // The filtering below keeps the newest-first order of the query.
                List<BookmarkInfo> bookmarkInfos2 = new ArrayList<>(bookmarkInfos.size());
                Lock lock = webUrlDeleteController.readLock;
                // `pendingRemoves` is read only under the controller's read lock, and the unlock
                // in `finally` runs even if `contains` throws.
                lock.lock();
                try {
                    Iterator iterator2 = bookmarkInfos.iterator();
                    while (iterator2.hasNext()) {
                        BookmarkInfo bookmarkInfo4 = (BookmarkInfo) iterator2.next();
                        if (!webUrlDeleteController.pendingRemoves.contains(bookmarkInfo4.id)) {
                            bookmarkInfos2.add(bookmarkInfo4);
                        }
                    }
                } finally {
                    lock.unlock();
                }
                // The filtered list reaches the presenter through its main handler rather than by
                // a direct call.
                presenter.mainHandler.post(new DispatchRunnable(12, presenter, bookmarkInfos2));
                break;
            }
            case 4: {
                // Nothing happens when the presenter has no attached view.
                WebBrowserPresenter webBrowserPresenter = (WebBrowserPresenter) target;
                WebBrowserView view = (WebBrowserView) webBrowserPresenter.view;
                if (view != null) {
                    List tabs = webBrowserPresenter.tabManager.getTabs();
                    // Passes all tabs and the current tab id, read through the tab manager's
                    // context; the third argument is null.
                    view.showTabs(tabs, CurrentTabStore.getCurrentTabId(webBrowserPresenter.tabManager.context), null);

                }
                break;
            }
            case 5: {
                // Launches at most one tip after a task result, in priority order: the
                // battery-optimization suggestion, then the rating dialog, then the USB flash disk
                // offer. It then counts this display. All counters live in the "main" preferences
                // file.
                TaskResultFragment taskResultFragment = (TaskResultFragment) target;
                Logger2 logger2 = TaskResultFragment.logger;
                boolean needShowRate = false;
                FragmentActivity activity = taskResultFragment.getActivity();
                boolean showIgnoreBatteryDialog = false;
                // When the fragment has no activity or the activity is finishing, nothing is shown
                // and the display counter is not incremented.
                if (activity != null && !activity.isFinishing()) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("main", 0);
                    int showTimes = sharedPreferences == null ? 0 : sharedPreferences.getInt("task_result_show_times", 0);
                    Logger2 logger3 = TaskResultFragment.logger;
                    // The battery suggestion is considered only when the stored count is a
                    // multiple of 5, i.e. on displays 1, 6, 11 and so on, because the count is
                    // read before this run increments it.
                    if (showTimes % 5 == 0) {
                        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("main", 0);
                        int showTimes2 = sharedPreferences2 == null ? 0 : sharedPreferences2.getInt("has_shown_ignore_battery_in_task_result_times", 0);
                        // The suggestion is skipped once it has been shown 5 times, when the app
                        // already ignores battery optimizations, or on Samsung devices at API
                        // level 34 unless the remote flag enables it there.
                        if (showTimes2 >= 5 || ActivityLauncher.isIgnoringBatteryOptimizations(activity) || (SamsungDevice.isSamsung() && Build.VERSION.SDK_INT == 34 && !RemoteConfig.getInstance().getBoolean("app", "ShowIgnoreBatteryOnSamsungApi34", false))) {
                            showIgnoreBatteryDialog = false;
                        } else {
                            SharedPreferences sharedPreferences3 = activity.getSharedPreferences("main", 0);
                            // The shown count is incremented before launching, so a stored value
                            // of 4 becomes 5 and blocks later suggestions.
                            int showTimes3 = (sharedPreferences3 == null ? 0 : sharedPreferences3.getInt("has_shown_ignore_battery_in_task_result_times", 0)) + 1;
                            SharedPreferences sharedPreferences4 = activity.getSharedPreferences("main", 0);

                            SharedPreferences.Editor edit = sharedPreferences4 == null ? null : sharedPreferences4.edit();
                            if (edit != null) {
                                edit.putInt("has_shown_ignore_battery_in_task_result_times", showTimes3);
                                edit.apply();
                            }
                            taskResultFragment.startActivity(new Intent(activity, SuggestIgnoreBatteryActivity.class));
                            showIgnoreBatteryDialog = true;
                        }
                    }
                    // The rating dialog is tried only when the battery suggestion was not launched
                    // in this run.
                    if (!showIgnoreBatteryDialog) {
                        if (!AppUtils.shouldShowRateDialog(activity)) {
                            needShowRate = false;
                        } else {
                            SharedPreferences sharedPreferences5 = activity.getSharedPreferences("main", 0);
                            // Stores the current display count as the operation count at which the
                            // rating dialog was shown.
                            long operationCount = sharedPreferences5 == null ? 0L : (long) sharedPreferences5.getInt("task_result_show_times", 0);
                            SharedPreferences sharedPreferences6 = activity.getSharedPreferences("main", 0);

                            SharedPreferences.Editor edit2 = sharedPreferences6 == null ? null : sharedPreferences6.edit();
                            if (edit2 != null) {
                                edit2.putLong("operation_count_when_show_rate_dialog", operationCount);
                                edit2.apply();
                            }
                            taskResultFragment.startActivity(new Intent(activity, RateStartsActivity.class));
                            needShowRate = true;
                        }
                    }
                    // Reached only when neither earlier tip was launched. The USB offer
                    // additionally needs its remote flag on and the buy button never clicked.
                    if (!needShowRate) {
                        if (!showIgnoreBatteryDialog) {
                            if (!RemoteConfig.getInstance().getBoolean("app", "ShouldShowUsbFlashDiskDialog", false)) {
                                logger3.debug("No tip to show");
                            } else {
                                SharedPreferences sharedPreferences7 = activity.getSharedPreferences("main", 0);
                                if (sharedPreferences7 == null || !sharedPreferences7.getBoolean("has_clicked_usb_flash_disk_buy_button", false)) {
                                    // The cap comes from remote config, with 3 as the default. A
                                    // negative cap means no limit: the dialog shows every time and
                                    // the count still increments.
                                    int dialogMaxTimes = (int) RemoteConfig.getInstance().getLong(3L, "app", "ShowUsbFlashDiskDialogMaxTimes");
                                    if (dialogMaxTimes < 0) {
                                        SharedPreferences sharedPreferences8 = activity.getSharedPreferences("main", 0);
                                        int showTimes5 = (sharedPreferences8 == null ? 0 : sharedPreferences8.getInt("has_shown_usb_flash_disk_in_task_result_times", 0)) + 1;
                                        SharedPreferences sharedPreferences9 = activity.getSharedPreferences("main", 0);

                                        SharedPreferences.Editor edit4 = sharedPreferences9 == null ? null : sharedPreferences9.edit();
                                        if (edit4 != null) {
                                            edit4.putInt("has_shown_usb_flash_disk_in_task_result_times", showTimes5);
                                            edit4.apply();
                                        }
                                        taskResultFragment.startActivity(new Intent(activity, UsbFlashDiskDialogActivity.class));
                                    } else {
                                        SharedPreferences sharedPreferences11 = activity.getSharedPreferences("main", 0);
                                        int dialogShowTimes = sharedPreferences11 == null ? 0 : sharedPreferences11.getInt("has_shown_usb_flash_disk_in_task_result_times", 0);
                                        // With the default cap of 3, counts 0, 1 and 2 show the
                                        // dialog and raise the count to 3; after that only the
                                        // limit is logged.
                                        if (dialogShowTimes < dialogMaxTimes) {
                                            SharedPreferences sharedPreferences13 = activity.getSharedPreferences("main", 0);
                                            int showTimes7 = (sharedPreferences13 == null ? 0 : sharedPreferences13.getInt("has_shown_usb_flash_disk_in_task_result_times", 0)) + 1;
                                            SharedPreferences sharedPreferences14 = activity.getSharedPreferences("main", 0);

                                            SharedPreferences.Editor edit5 = sharedPreferences14 == null ? null : sharedPreferences14.edit();
                                            if (edit5 != null) {
                                                edit5.putInt("has_shown_usb_flash_disk_in_task_result_times", showTimes7);
                                                edit5.apply();
                                            }
                                            taskResultFragment.startActivity(new Intent(activity, UsbFlashDiskDialogActivity.class));
                                        } else {
                                            LogHelper.logWithValue("Usb dialog shown times to the limit, dialogMaxTimes: ", dialogMaxTimes, logger3);
                                            logger3.debug("No tip to show");
                                        }
                                    }
                                } else {
                                    logger3.debug("No tip to show");
                                }
                            }
                        }
                    }

                    // Runs after whichever tip branch was taken and raises
                    // `task_result_show_times` by one. For example, 4 becomes 5, so the next
                    // display reaches the battery check again.
                    Context context = taskResultFragment.getContext();
                    SharedPreferences sharedPreferences10 = taskResultFragment.getContext().getSharedPreferences("main", 0);
                    int showTimes6 = (sharedPreferences10 == null ? 0 : sharedPreferences10.getInt("task_result_show_times", 0)) + 1;
                    SharedPreferences sharedPreferences11 = context.getSharedPreferences("main", 0);
                    SharedPreferences.Editor edit = sharedPreferences11 == null ? null : sharedPreferences11.edit();
                    if (edit != null) {
                        edit.putInt("task_result_show_times", showTimes6);
                        edit.apply();
                    }
                    break;
                }
                // Only reached when the activity is null or finishing.
                logger2.debug("Activity finished. Cancel showing rate");
                break;
            }
            case 6: {
                AlbumManager albumManager = ((SwipeCleanMainPresenter) target).albumManager;
                // The whole reconciliation holds the album manager's monitor. Each `break` inside
                // leaves both the block and the switch, which releases the monitor.
                synchronized (albumManager) {
                    HashSet<Long> hashSet = new HashSet<>();
                    HashSet<Long> hashSet2 = new HashSet<>();

                    // Collects every id the photo DAO tracks as either kept or trashed.
                    hashSet2.addAll(albumManager.photoDao.getKeptIds());
                    hashSet2.addAll(albumManager.photoDao.getTrashedIds());

                    // Queries the ids of all images in external media storage. A null cursor or an
                    // empty result ends the branch with nothing deleted.
                    Cursor cursor = albumManager.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    try {
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            break;
                        }
                        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
                        if (columnIndexOrThrow < 0) {
                            cursor.close();
                            break;
                        }
                        do {
                            hashSet.add(cursor.getLong(columnIndexOrThrow));
                        } while (cursor.moveToNext());
                    } catch (Throwable th4) {
                        // Closes the cursor before rethrowing, keeping any failure in `close` as a
                        // suppressed exception.
                        try {
                            cursor.close();
                        } catch (Throwable th5) {
                            th4.addSuppressed(th5);
                        }
                        throw th4;
                    }
                    cursor.close();

                    // What remains are DAO ids with no matching image in the media store. For
                    // example, kept {1,2}, trashed {5} and media {1,5,9} leave {2}, so only id 2
                    // is deleted.
                    hashSet2.removeAll(hashSet);

                    for (Long l : hashSet2) {
                        long longValue = l.longValue();
                        albumManager.photoDao.deleteById(longValue);
                    }

                    break;
                }
            }
            case 7: {
                // Asks the attached recycle bin view, if there is one, to refresh.
                BasePresenter presenter = (SwipeCleanRecycleBinPresenter) target;
                RecycleBinView view = (RecycleBinView) presenter.view;
                if (view != null) {
                    view.refreshRecycleBin();
                }
                break;
            }
            case 8: {
                // Marks every item as changed without a structural change, so the adapter rebinds
                // them all; an empty adapter gets a zero-length range.
                RecyclerView.Adapter adapter = ((VideoCompressMainActivity) target).videoAdapter;
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                break;
            }
            case 9: {
                VideoCompressPreviewActivity target2 = (VideoCompressPreviewActivity) target;
                RecyclerView.Adapter adapter2 = target2.adapter;
                adapter2.notifyItemRangeChanged(0, adapter2.getItemCount());
                // After rebinding, shows the preview for the page the layout manager reports as
                // current.
                target2.showPreviewAt(target2.layoutManager.getCurrentPage());
                break;
            }
            case 10: {
                WidgetFunctionActivity widgetFunctionActivity = (WidgetFunctionActivity) target;
                Context context2 = widgetFunctionActivity;
                Class<?> clazz2 = EstimatedBatteryWidgetProvider.class;
                // Requests pinning of the estimated battery widget, then logs the add-widget click
                // together with its widget type.
                WidgetPinHelper.requestPinWidget(context2, clazz2, "estimated_battery_widget");
                AnalyticsTracker analytics3 = AnalyticsTracker.getInstance();
                HashMap hashMap2 = new HashMap<>();
                hashMap2.put("widget_type", "BatteryEstimation");
                analytics3.sendEvent("CLK_AddWidget", hashMap2);
                break;
            }
            case 11: {
                BaseInterstitialActivity baseInterstitialActivity = (WifiSecurityMainActivity) target;
                // Shows an interstitial before the result, passing a callback built from the
                // activity and the value 22.
                baseInterstitialActivity.showInterstitialBeforeResult(new s_2(baseInterstitialActivity, 22));
                break;
            }
            default: {
                // Every `actionId` not matched above lands here, so this branch needs a
                // `WifiSecurityWhiteListPresenter` target. The whitelist loads on the calling
                // thread and is posted to the main handler.
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                ArrayList phones1 = presenter.wifiSecurityManager.wifiSecurityDao.getWhiteListWifis();
                presenter.mainHandler.post(new DispatchRunnable(22, presenter, phones1));
                break;
            }
        }
    }
}
