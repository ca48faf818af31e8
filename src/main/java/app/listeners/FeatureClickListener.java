/*
 * Handles clicks on indexed items, where the action index picks the handler and extra carries the
 * clicked item's number. A track-selection branch applies the chosen entry only when it differs
 * from the current one and then always closes the popup. The exit-reminder branch dismisses its
 * dialog, opens the screen mapped to the feature id in extra, and logs which feature was tried.
 * Any other action treats extra as a tab index for the permission manager's view pager.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import analytics.AnalyticsTracker;
import app.ui.click.BaseMainActivity;
import app.feature.FeatureIdMapper;

import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerTabAdapter;
import ora.lib.jalrivia.ui.activity.JalriViaWelcomeActivity;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;
import ora.lib.videocompress.ui.activity.VideoCompressMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Click listener for indexed items: the action picks the handler, the extra is the clicked index.
 */
public final class FeatureClickListener implements View.OnClickListener {

    /**
     * 0 is track selection, 1 is exit reminder, and every other value is the permission-manager
     * tab switch.
     */
    public final int action;
    public final Object target;
    /**
     * Meaning depends on the action: a row index, a feature id or a pager page.
     */
    public final int extra;

    /**
     * Argument order is target, extra, action, unlike the field order.
     */
    public FeatureClickListener(final Object target, final int extra, final int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                androidx.media3.ui.c.d_2 selectionAdapter = (androidx.media3.ui.c.d_2) target;
                int selectedIndex = selectionAdapter.k;
                androidx.media3.ui.c controlView = selectionAdapter.this$0;
                // Reselecting the current row k applies nothing, but k on the control view is
                // still dismissed either way.
                if (extra != selectedIndex) {
                    androidx.media3.ui.c.b(controlView, selectionAdapter.j[extra]);
                }
                controlView.k.dismiss();
                return;
            }
            case 1: {
                // Open the feature suggested by the exit reminder
                BaseMainActivity.ExitReminderDialogFragment dialogFragment =
                        (BaseMainActivity.ExitReminderDialogFragment) target;
                BaseMainActivity currentActivity = (BaseMainActivity) dialogFragment.getActivity();
                if (currentActivity == null) {
                    return;
                }
                // The dialog is dismissed before the feature screen starts; a missing activity
                // ends the click with no launch and no event.
                dialogFragment.dismissSafely(currentActivity);
                FeatureIdMapper.getInstance();
                // Only ids 3, 4, 6, 7 and 9 to 15 open a screen; other ids open nothing but still
                // send the event below.
                switch (extra) {
                    case 3:
                        Intent intent = new Intent(currentActivity, PrepareScanJunkActivity.class);
                        currentActivity.startActivity(intent);
                        break;
                    case 4:
                        Intent intent2 = new Intent(currentActivity, PrepareScanVirusActivity.class);
                        currentActivity.startActivity(intent2);
                        break;
                    case 6:
                        Intent intent3 = new Intent(currentActivity, WifiSecurityMainActivity.class);
                        currentActivity.startActivity(intent3);
                        break;
                    case 7:
                        Intent intent4 = new Intent(currentActivity, NetworkTrafficMainActivity.class);
                        currentActivity.startActivity(intent4);
                        break;
                    case 14:
                        Intent intent5 = new Intent(currentActivity, SwipeCleanMainActivity.class);
                        currentActivity.startActivity(intent5);
                        break;
                    case 10:
                        Intent intent6 = new Intent(currentActivity, RecentAppMainActivity.class);
                        currentActivity.startActivity(intent6);
                        break;
                    case 9:
                        Intent intent7 = new Intent(currentActivity, BatteryInfoMainActivity.class);
                        currentActivity.startActivity(intent7);
                        break;
                    case 15:
                        Intent intent8 = new Intent(currentActivity, GarveVelMainActivity.class);
                        currentActivity.startActivity(intent8);
                        break;
                    case 13:
                        Intent intent9 = new Intent(currentActivity, WebBrowserActivity.class);
                        // CLEAR_TOP reuses an existing browser instance in the task, closing
                        // activities above it instead of stacking a second copy.
                        intent9.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        currentActivity.startActivity(intent9);
                        break;
                    case 11:
                        Intent intent10 = new Intent(currentActivity, JalriViaWelcomeActivity.class);
                        currentActivity.startActivity(intent10);
                        break;
                    case 12:
                        Intent intent11 = new Intent(currentActivity, VideoCompressMainActivity.class);
                        currentActivity.startActivity(intent11);
                        break;
                    default:
                        break;
                }
                FeatureIdMapper.getInstance();
                // The event records the feature name mapped from the id, not the raw number.
                String featureName = FeatureIdMapper.getFeatureName(extra);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap map = new HashMap<>();
                map.put("exit_reminder_type", featureName);
                tracker.sendEvent("CLK_ExitReminderTry", map);
                return;
            }
            default: {
                PermissionManagerMainActivity permissionManagerMainActivity =
                        ((PermissionManagerTabAdapter) target).activity;
                // Sets the page only when it differs, so clicking the already-visible tab does
                // nothing.
                if (permissionManagerMainActivity.viewPager.getCurrentItem() != extra) {
                    permissionManagerMainActivity.viewPager.setCurrentItem(extra);
                }
                return;
            }
        }
    }
}
