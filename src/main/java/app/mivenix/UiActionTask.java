/*
 * Runnable that carries out one of many screen or background actions, chosen by mode, on a target
 * passed as a plain Object and cast to the type that mode expects. Modes 0 to 21 each have a case,
 * and any other value takes the default branch. Modes 3 and 10 do their work on the thread that
 * runs the task and then post the result through the presenter's mainHandler. Several modes first
 * check the target's state (destroyed, finishing, hidden, null view or context) and do nothing
 * when that check fails.
 */
package app.mivenix;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.usage.UsageStatsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;

import app.analytics.Logger2;
import antivirus2.IgnoreListManager;
import app.virusscan.VirusScanner;
import gt.ScanTask;
import stats.ItemModel;
import app.battery.BatteryMonitor;
import browserview.WebBrowserView;
import app.callback.DialogClickHandler;
import database.DatabaseHelper;
import app.diary.alarm.DailyReportScheduler;
import app.foreground.ServiceStarter;
import app.listeners.AnimatorUpdateHandler;
import app.notification3.NotificationManagerHelper;
import app.presenter.ResultPresenter;
import app.scanstore.ScanResultStore;
import app.antivirus.ui.AntivirusMainView;
import app.callback2.ServiceStartCallback;
import app.tabs2.CleanFragment;
import toolbar.AppContextWrapper;
import toolbar.ToolbarServiceChecker;
import analytics.AnalyticsTracker;
import app.virusscan.AntivirusComponent;
import widget.WidgetPinHelper;
import base.activity.BaseInterstitialActivity;

import io.bidmachine.media3.exoplayer.k_2;
import io.bidmachine.rendering.ad.view.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.function.Consumer;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.appdiary.ui.presenter.YearlyAppUsagePresenter;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import ora.lib.mireria.ui.activity.CleanJunkActivity;
import ora.lib.mireria.ui.view.DotProgress;
import ora.lib.mireria.ui.view.DotProgressAnimatorListener;
import ora.lib.mireria.ui.view.JunkCleaningView;
import ora.lib.mireria.ui.view.JunkProcessView;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.main.ui.view.FullSizeScrollView;
import ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.securebrowser.ui.view.BrowserLocationBar;
import ora.lib.securebrowser.ui.view.TabWebView;
import ora.lib.securebrowser.ui.view.WebBrowserHomeView;
import ora.lib.swipeclean.ui.activity.SwipeCleanCompletedActivity;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;

import phone.clean.master.battery.antivirus.ora.R;

import jalrivia.ui.JalriViaPreviewFragment;

public final class UiActionTask implements Runnable {

    public final int mode;
    /**
     * Cast in run() to the type the mode expects, so a mismatched mode and target pair throws
     * ClassCastException only when the task runs, not when it is constructed.
     */
    public final Object target;

    public UiActionTask(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object obj = this.target;
        // Used only by mode 1, where it stays null if getSharedPreferences returns null, and the
        // flag write is then skipped.
        SharedPreferences.Editor edit = null;
        switch (mode) {

            case 0:
                AdView.u((AdView) obj);
                return;
            case 1:
                ScanTask virusScanner = (ScanTask) obj;
                ScanTask.Callback callback = virusScanner.callback;
                // Each early return here and below leaves the preference flag unset and the scan
                // result unshown.
                if (callback == null) {
                    return;
                }
                // The cast assumes the callback is an AntivirusMainPresenter.ScanListener; any
                // other implementation throws ClassCastException.
                AntivirusMainPresenter antivirusMainPresenter = ((AntivirusMainPresenter.ScanListener) callback).presenter;
                AntivirusMainView mainView = antivirusMainPresenter.view;
                if (mainView == null) {
                    return;
                }
                Context context = mainView.getContext();
                if (context == null) {
                    return;
                }
                // Mode 0 is Context.MODE_PRIVATE; the flag is saved with apply(), so the write
                // finishes asynchronously.
                SharedPreferences sharedPreferences = context.getSharedPreferences("main", 0);
                if (sharedPreferences != null) {
                    edit = sharedPreferences.edit();
                }
                if (edit != null) {
                    edit.putBoolean("has_entered_and_found_threats", true);
                    edit.apply();
                }
                scan.ScanResult threatList = virusScanner.scanResult;
                // The presenter gets the threat count before the view shows the list, and the
                // notification with id 190719 is cancelled last.
                antivirusMainPresenter.onIssueCountChanged(threatList.getThreatCount());
                mainView.showScanResult(threatList);
                NotificationManagerHelper.getInstance(mainView.getContext()).cancelNotification(190719);
                return;
            case 2:
                RealtimeVirusDetectedActivity realtimeVirusDetectedActivity = (RealtimeVirusDetectedActivity) obj;
                Logger2 logger2 = RealtimeVirusDetectedActivity.logger;
                // The getClass() call only forces a NullPointerException when the activity is
                // null, before any database work starts.
                realtimeVirusDetectedActivity.getClass();
                IgnoreListManager ignoreListManager = IgnoreListManager.getInstance(realtimeVirusDetectedActivity);
                String str = realtimeVirusDetectedActivity.scanResult.packageName;
                app.storage2.WifiSecurityDao antivirusComponent = ignoreListManager.dbHelper;
                ContentValues contentValues = new ContentValues();
                contentValues.put("package_name", str);
                // The row pairs the detected package name with the current time in milliseconds.
                contentValues.put("timestamp", System.currentTimeMillis());
                ((DatabaseHelper) antivirusComponent.helper).getWritableDatabase().insert("antivirus_ignore_app", null, contentValues);
                return;
            case 3:
                YearlyAppUsagePresenter yearlyAppUsagePresenter = (YearlyAppUsagePresenter) obj;
                DailyReportScheduler dailyReportScheduler = yearlyAppUsagePresenter.dataProvider;
                dailyReportScheduler.getClass();
                ItemModel yearlyAppUsageModel = new ItemModel();
                Calendar instance2 = Calendar.getInstance();
                // Field 1 is Calendar.YEAR, so the query window starts one year before now.
                instance2.add(1, -1);
                Context context2 = dailyReportScheduler.context;
                UsageStatsManager usageStatsManager = (UsageStatsManager) context2.getSystemService("usagestats");
                // Without the service an error is logged, but the empty model is still posted, so
                // the presenter still receives a result.
                if (usageStatsManager == null) {
                    DailyReportScheduler.logger.error("Fail to get UsageStatsManager", null);
                } else {
                    // Interval 3 is UsageStatsManager.INTERVAL_YEARLY, and usagestats is the
                    // Context.USAGE_STATS_SERVICE name.
                    DailyReportScheduler.collectForegroundApps(context2, yearlyAppUsageModel, usageStatsManager.queryUsageStats(3, instance2.getTimeInMillis(), System.currentTimeMillis()));
                }
                // The model is filled on the thread running this task and handed back through the
                // presenter's mainHandler.
                yearlyAppUsagePresenter.mainHandler.post(new io.bidmachine.media3.exoplayer.video.DispatchRunnable(2, yearlyAppUsagePresenter, yearlyAppUsageModel));
                return;
            case 4:
                // The cache was cleared: the app list is loaded again.
                ((AppManagerPresenter) obj).loadAppList();
                return;
            case 5:
                BatteryMonitor batteryMonitor = (BatteryMonitor) obj;
                NotificationManagerHelper instance3 = NotificationManagerHelper.getInstance(batteryMonitor.appContext);
                // Unplugged at 10% or less sends 2, and charging at 100% or more sends 1; for
                // example, 10.0 unplugged sends 2, while 55.0 charging sends nothing.
                if (!batteryMonitor.charging && batteryMonitor.batteryPercent <= 10.0f) {
                    instance3.sendBatteryInfo(2);
                } else if (batteryMonitor.charging && batteryMonitor.batteryPercent >= 100.0f) {
                    instance3.sendBatteryInfo(1);
                }
                return;
            case 6:
                CleanJunkActivity.TaskCompleteListener taskCompleteListener = (CleanJunkActivity.TaskCompleteListener) obj;
                taskCompleteListener.getClass();
                // The listener is wrapped in a TaggedCallback with tag 8 and handed to
                // showInterstitialBeforeResult; the getClass() call above only guards against a
                // null listener.
                io.bidmachine.media3.exoplayer.trackselection.TaggedCallback resultAction = new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(taskCompleteListener, 8);
                Logger2 cleanJunkLogger = CleanJunkActivity.logger;
                taskCompleteListener.activity.showInterstitialBeforeResult(resultAction);
                return;
            case 7:
                JunkCleaningView junkCleaningView = (JunkCleaningView) obj;
                DotProgress dotProgress = junkCleaningView.dotProgress;
                // One full turn of the dots view every 2000 ms, repeating forever (-1 is
                // ValueAnimator.INFINITE); it is not started here but passed to the progress
                // listener below.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(dotProgress.dotsView, View.ROTATION, new float[]{0.0f, 360.0f});
                ofFloat.setDuration(2000);
                ofFloat.setInterpolator(new LinearInterpolator());
                ofFloat.setRepeatCount(-1);
                ValueAnimator valueAnimator = dotProgress.animator;
                // Any earlier progress animator is cancelled first so that two animators do not
                // drive the same DotProgress.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // nextInt(2000) yields 0 to 1999, so the 0 to 100 progress run lasts between 6000
                // and 7999 ms.
                long nextInt = (long) (new Random().nextInt(2000) + 6000);
                dotProgress.animator = ValueAnimator.ofInt(new int[]{0, 100});
                dotProgress.animator.setInterpolator(new LinearInterpolator());
                dotProgress.animator.setDuration(nextInt);
                dotProgress.animator.addUpdateListener(new AnimatorUpdateHandler(dotProgress, 4));
                dotProgress.animator.addListener(new DotProgressAnimatorListener(dotProgress, ofFloat));
                dotProgress.animator.start();
                JunkProcessView junkProcessView = junkCleaningView.processView;
                // The three process icons begin rotating together with the progress run.
                junkProcessView.cpuView.startRotating();
                junkProcessView.osView.startRotating();
                junkProcessView.trashView.startRotating();
                return;
            case 8:
                DeveloperActivity developerActivity = (DeveloperActivity) obj;
                int developerValue = DeveloperActivity.DEFAULT_VALUE;
                // Once the activity is destroyed the refresh is skipped, so a task arriving late
                // does nothing.
                if (!developerActivity.isDestroyed()) {
                    developerActivity.refreshItems();
                    return;
                }
                return;
            case 9:
                ((ResultPresenter.UpdateTask) obj).outer.resultObserver.dispatch(new ScanResultStore(null, null));
                return;
            case 10:
                PermissionManagerAppPresenter permissionManagerAppPresenter = (PermissionManagerAppPresenter) obj;
                // loadApps runs on the thread that runs this task; only the finished list is
                // posted to mainHandler.
                ArrayList appList = permissionManagerAppPresenter.permissionManager.loadApps();
                permissionManagerAppPresenter.mainHandler.post(new io.bidmachine.media3.exoplayer.video.DispatchRunnable(8, permissionManagerAppPresenter, appList));
                return;
            case 11:
                PhotoCompressingActivity photoCompressingActivity = (PhotoCompressingActivity) obj;
                int jalriViaValue = PhotoCompressingActivity.DEFAULT_CODE;
                // No result is shown once the activity is finishing; otherwise showCompressResult
                // gets a k_2 built from the activity and 22.
                if (!photoCompressingActivity.isFinishing()) {
                    photoCompressingActivity.showCompressResult(new k_2(photoCompressingActivity, 22));
                    return;
                }
                return;
            case 12:
                JalriViaPreviewFragment jalriViaPreviewFragment = (JalriViaPreviewFragment) obj;
                int previewValue = JalriViaPreviewFragment.DEFAULT_VALUE;
                // Only a visible fragment is changed: 8 is View.GONE for the loading view, and the
                // quality slider and the gallery become interactive again.
                if (!jalriViaPreviewFragment.isHidden()) {
                    jalriViaPreviewFragment.loadingView.setVisibility(8);
                    jalriViaPreviewFragment.qualitySeekBar.setEnabled(true);
                    jalriViaPreviewFragment.galleryRecycler.setIsInteractive(true);
                    return;
                }
                return;
            case 13:
                WebBrowserView webBrowserView = (WebBrowserView) ((WebBrowserPresenter) obj).view;

                // A null view is skipped; a non-null one must be a WebBrowserView, or the cast
                // above throws.
                if (webBrowserView != null) {
                    webBrowserView.refreshView();
                    return;
                }
                return;
            case 14:
                BrowserLocationBar locationBar = (BrowserLocationBar) obj;
                // Focus is requested first because showSoftInput works on the focused view;
                // input_method is Context.INPUT_METHOD_SERVICE, and flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                locationBar.searchEditText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) locationBar.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(locationBar.searchEditText, 1);
                    return;
                }
                return;
            case 15:
                Consumer consumer = (Consumer) obj;
                Logger2 logger22 = TabWebView.logger2;
                // A null consumer is ignored; otherwise it is called with null as its argument.
                if (consumer != null) {
                    consumer.accept(null);
                    return;
                }
                return;
            case 16:
                WebBrowserHomeView webBrowserHomeView = (WebBrowserHomeView) obj;
                // Visibility 0 is VISIBLE; the ad area is hidden only when shown and the view has
                // too little height for it.
                if (webBrowserHomeView.adAreaView.getVisibility() == 0 && !webBrowserHomeView.isEnoughHeight()) {
                    webBrowserHomeView.adAreaView.setVisibility(8);
                    return;
                }
                return;
            case 17:
                // Same pattern as mode 6, applied to a SwipeCleanCompletedActivity with tag 15.
                BaseInterstitialActivity swipeCleanCompletedActivity = (SwipeCleanCompletedActivity) obj;
                int swipeCleanValue = SwipeCleanCompletedActivity.DEFAULT_VALUE;
                swipeCleanCompletedActivity.getClass();
                swipeCleanCompletedActivity.showInterstitialBeforeResult(new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(swipeCleanCompletedActivity, 15));
                return;
            case 18:
                AppContextWrapper appContextWrapper = (AppContextWrapper) obj;
                Context context3 = appContextWrapper.context;
                // The toolbar service is started only when ToolbarServiceChecker reports it
                // enabled, with flags true and false and an AlvaVelCallbacks built with tag 3.
                if (ToolbarServiceChecker.isEnabled(context3)) {
                    Intent intent = new Intent(context3, ToolbarService.class);
                    ServiceStarter.getInstance(context3).startService(intent, true, false, new alvavel.AlvaVelCallbacks(appContextWrapper, 3));
                    return;
                }
                return;
            case 19:
                VideoCompressingActivity videoCompressingActivity = (VideoCompressingActivity) obj;
                int videoCompressValue = VideoCompressingActivity.DEFAULT_FLAG;
                videoCompressingActivity.getClass();
                com.welvelix.common.ui.dialog.c.a_2 dialogBuilder = new com.welvelix.common.ui.dialog.c.a_2(videoCompressingActivity);
                dialogBuilder.c(R.string.dialog_msg_cancel_compression);
                dialogBuilder.e(phone.clean.master.battery.antivirus.ora.R.string.no, null, true);
                dialogBuilder.d(phone.clean.master.battery.antivirus.ora.R.string.yes, new DialogClickHandler(videoCompressingActivity, 8));
                // The dialog is stored in cancelDialog before its dismiss listener is attached and
                // it is shown, so the activity holds a reference to it while it is open.
                videoCompressingActivity.cancelDialog = dialogBuilder.a();
                videoCompressingActivity.cancelDialog.setOnDismissListener(new ora.lib.videocompress.ui.activity.DialogDismissListener(videoCompressingActivity));
                videoCompressingActivity.cancelDialog.show();
                return;
            case 20:
                WhatsAppCleanerMainActivity whatsAppCleanerMainActivity = (WhatsAppCleanerMainActivity) obj;
                Logger2 logger23 = WhatsAppCleanerMainActivity.LOG;
                // Moves the activity to state 2.
                whatsAppCleanerMainActivity.setState(2);
                return;
            case 21:
                WidgetFunctionActivity widgetFunctionActivity = (WidgetFunctionActivity) obj;
                int widgetValue = WidgetFunctionActivity.DEFAULT_VALUE;
                widgetFunctionActivity.getClass();
                // The CLK_AddWidget event with widget_type BatteryInfo is sent right after the pin
                // request call, whatever that request leads to.
                WidgetPinHelper.requestPinWidget(widgetFunctionActivity, BatteryInfoWidgetProvider.class, "battery_info_widget");
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                HashMap hashMap = new HashMap();
                hashMap.put("widget_type", "BatteryInfo");
                analyticsTracker.sendEvent("CLK_AddWidget", hashMap);
                return;
            default:
                // Mode 22 and any other unmatched value land here; the target must be a
                // CleanFragment, and its scroll view is scrolled toward a y equal to its own
                // height.
                FullSizeScrollView fullSizeScrollView = ((CleanFragment) obj).scrollView;
                fullSizeScrollView.smoothScrollTo(0, fullSizeScrollView.getHeight());
                return;
        }
    }
}
