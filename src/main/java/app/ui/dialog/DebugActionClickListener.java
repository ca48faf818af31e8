/*
 * Implements one click handler shared by many unrelated dialogs. The int given at construction
 * picks a branch in onClick, and that branch casts the Object target to the type it expects, so a
 * mismatched pair throws ClassCastException only when the button is clicked. The branches do
 * several kinds of work. Two cancel a WebView JavaScript dialog or HTTP auth prompt, and several
 * drive antivirus, app diary, app manager, clipboard, storage-access and speed-test screens
 * through the fragment's host activity. Two write debug values into the "main" shared preferences,
 * and the default confirms a swipe-clean operation.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;

import androidx.fragment.app.Fragment;

import java.util.HashSet;

import app.analytics.AppContext;
import logging.Logger;
import app.backup.AppManagerPresenterInterface;
import permissionutil.ActivityLauncher;
import app.support.UiTaskRunnable;
import app.callback2.TaskHandler;
import analytics.AnalyticsTracker;
import com.velvotra.core.AdsManager;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.emptyfolder.ui.activity.sd.HowToEnableDocumentUIActivity;
import ora.lib.main.ui.activity.developer.DynamicHomeFeaturesDeveloperActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;

/**
 * Dialog button handler; the action type selects which dialog the target belongs to.
 */
public final class DebugActionClickListener implements DialogInterface.OnClickListener {
    /**
     * What the selected branch acts on: a WebView result object, a dialog fragment or an activity,
     * depending on actionType.
     */
    public final Object target;
    /**
     * Values 0 to 11 select an explicit case; any other value falls to default, which treats
     * target as a SwipeCleanOperationActivity.
     */
    public final int actionType;

    public DebugActionClickListener(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    /**
     * The list index 'which' is read only by cases 9 and 10; every other branch ignores which
     * button was pressed.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment fragment;
        switch (this.actionType) {
            // Cancels the JavaScript alert/confirm so the page receives the negative answer.
            case 0:
                ((JsResult) this.target).cancel();
                return;
            // Cancels the HTTP authentication request instead of supplying credentials.
            case 1:
                ((HttpAuthHandler) this.target).cancel();
                return;
            // Starts the main scan with true. The DeepScanDialog branch in
            // MultiActionClickListener passes false for the other button.
            case 2: {
                fragment = (AntivirusEngineReadyActivity.DeepScanDialog) this.target;
                AntivirusEngineReadyActivity antivirusEngineReadyActivity = (AntivirusEngineReadyActivity) fragment.getActivity();
                // getActivity() returns null once the fragment is detached; the click then does
                // nothing.
                if (antivirusEngineReadyActivity != null) {
                    antivirusEngineReadyActivity.startMainScan(true);
                }
                return;
            }
            // Closes the antivirus screen itself, not just the dialog.
            case 3:
                fragment = (AntivirusMainActivity.ConfirmExitDialogFragment) this.target;
                ((AntivirusMainActivity) fragment.getActivity()).finish();
                return;
            // Launches through ActivityLauncher, records foreground time with AdsManager, then
            // posts a UiTaskRunnable wrapping TaskHandler(9), labelled "Exact Alarm", on
            // AppContext.handler to run 60000 ms (one minute) later.
            case 4: {
                fragment = (AppDiaryActivity.ExactAlarmDialogFragment) this.target;
                ActivityLauncher.launch(fragment.getActivity(), 0, true);
                AdsManager.getInstance();
                AdsManager.recordForegroundTime();
                TaskHandler taskHandler = new TaskHandler(9);
                AppContext.handler.postDelayed(new UiTaskRunnable(0, taskHandler, "Exact Alarm"), 60000L);
                return;
            }
            case 5:
                fragment = (AppManagerActivity.BackupResultDialogFragment) this.target;
                // The analytics event is sent before the backup manager screen is opened.
                AnalyticsTracker.getInstance().sendEvent("CLK_AM_BackupManager", null);
                fragment.startActivity(new Intent(fragment.getContext(), AppBackupManagerActivity.class));
                return;
            case 6: {
                fragment = (AppManagerActivity.UninstallConfirmDialogFragment) this.target;
                Activity activity = fragment.getActivity();
                // The instanceof test also rejects a null activity, so a detached fragment or a
                // different host is ignored.
                if (activity instanceof AppManagerActivity) {
                    AppManagerActivity appManagerActivity = (AppManagerActivity) activity;
                    HashSet selectedPackages = appManagerActivity.selectedPackages;
                    Logger logger = AppManagerActivity.LOG;
                    // The logged count falls back to 0 when the selection set is null.
                    int i;
                    StringBuilder stringBuilder = new StringBuilder("uninstall selectedPackages: ");
                    if (selectedPackages != null) {
                        i = selectedPackages.size();
                    } else {
                        i = 0;
                    }
                    logger.info(stringBuilder.append(i).toString(), null);
                    // Uninstall is only requested for a non-null set; an empty set is still passed
                    // to the presenter.
                    if (selectedPackages != null) {
                        ((AppManagerPresenterInterface) appManagerActivity.presenterProvider.get()).uninstallSelected(selectedPackages);
                    }
                }
                return;
            }
            case 7: {
                // Dismisses the edit dialog through the fragment's own dismissSafely, handing it
                // the host activity.
                ClipboardManagerActivity.EditClipContentDialogFragment editDialog = (ClipboardManagerActivity.EditClipContentDialogFragment) this.target;
                editDialog.dismissSafely(editDialog.getActivity());
                return;
            }
            case 8: {
                fragment = (HowToEnableDocumentUIActivity.EnableExplorerForMiuiDialogFragment) this.target;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // -1 is Activity.RESULT_OK; the activity only records the result here and is
                    // not finished.
                    activity.setResult(-1);
                }
                return;
            }
            case 9: {
                fragment = (DynamicHomeFeaturesDeveloperActivity.TimeIntervalDialogFragment) this.target;
                // Maps the chosen list item to an interval in milliseconds: 0 gives 60000 (1 min),
                // 1 gives 300000 (5 min), 2 gives 3600000 (1 h), and any other index gives
                // 86400000 (24 h).
                if (which == 0) {
                    SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences("main", 0);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putLong("home_feature_debug_replace_time_interval", 60000L);
                        editor.apply();
                    }
                } else if (which == 1) {
                    SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences("main", 0);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putLong("home_feature_debug_replace_time_interval", 300000L);
                        editor.apply();
                    }
                } else if (which == 2) {
                    SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences("main", 0);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putLong("home_feature_debug_replace_time_interval", 3600000L);
                        editor.apply();
                    }
                } else {
                    SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences("main", 0);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putLong("home_feature_debug_replace_time_interval", 86400000L);
                        editor.apply();
                    }
                }
                // The enable flag is set after the interval is stored, then items are reloaded.
                // apply() updates the in-memory preferences immediately, so reloadItems already
                // sees both values.
                DynamicHomeFeaturesDeveloperActivity dynamicHomeFeaturesDeveloperActivity = (DynamicHomeFeaturesDeveloperActivity) fragment.getActivity();
                if (dynamicHomeFeaturesDeveloperActivity != null) {
                    SharedPreferences sharedPreferences = dynamicHomeFeaturesDeveloperActivity.getSharedPreferences("main", 0);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putBoolean("home_feature_debug_replace_time_interval_enabled", true);
                        editor.apply();
                    }
                    dynamicHomeFeaturesDeveloperActivity.reloadItems();
                }
                return;
            }
            case 10: {
                fragment = (MiscInfoDebugActivity.LaunchCountDialogFragment) this.target;
                // Item 0 resets launch_times to 0; item 1 adds one to it. Any other index changes
                // nothing and does not refresh.
                if (which == 0) {
                    SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences("main", 0);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putInt("launch_times", 0);
                        editor.apply();
                    }
                    MiscInfoDebugActivity debugActivity = (MiscInfoDebugActivity) fragment.getActivity();
                    debugActivity.loadDebugInfo();
                } else if (which == 1) {
                    Context context = fragment.getActivity();
                    SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences("main", 0);
                    // The current count is read with a default of 0, so a missing value becomes 1
                    // and a stored 3 becomes 4.
                    int launchTimes = (sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0)) + 1;
                    SharedPreferences sharedPreferences1 = context.getSharedPreferences("main", 0);
                    SharedPreferences.Editor editor = sharedPreferences1 == null ? null : sharedPreferences1.edit();
                    if (editor != null) {
                        editor.putInt("launch_times", launchTimes);
                        editor.apply();
                    }
                    MiscInfoDebugActivity debugActivity = (MiscInfoDebugActivity) fragment.getActivity();
                    // Refreshes the debug screen so the new count is shown.
                    debugActivity.loadDebugInfo();
                }
                return;
            }
            case 11: {
                fragment = (PrepareNetworkSpeedTestActivity.WifiNotAvailableDialog) this.target;
                PrepareNetworkSpeedTestActivity prepareNetworkSpeedTestActivity = (PrepareNetworkSpeedTestActivity) fragment.getActivity();
                // The speed test only proceeds if the host activity is still attached.
                if (prepareNetworkSpeedTestActivity != null) {
                    prepareNetworkSpeedTestActivity.animateOutAndOpenTest();
                }
                return;
            }
            default:
                // The dialog is dismissed before the activity is told the operation was confirmed.
                SwipeCleanOperationActivity swipeCleanOperationActivity = (SwipeCleanOperationActivity) this.target;
                dialog.dismiss();
                swipeCleanOperationActivity.onOperationConfirmed();
                return;
        }
    }
}
