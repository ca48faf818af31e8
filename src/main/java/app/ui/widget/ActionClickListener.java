/*
 * One click listener shared by several screens, choosing its action by the type tag given at
 * construction and casting target and data to the types that tag expects. Type 0 handles a row of
 * ActionPopupMenu, type 1 a task result card, type 2 a special-access permission row, and any
 * other value a white list row. If the tag and the objects do not match, the click throws a
 * ClassCastException.
 */
package app.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import analytics.AnalyticsTracker;
import app.permission.SpecialAccessItem;
import app.permission.ui.SpecialAccessAdapter;
import app.style.StyleConfig;
import app.taskresult2.TaskResultMessageCard;
import com.velvotra.core.AdsManager;
import wificontract.WhiteListContract;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import ui.permission.PermissionManagerSpecialAccessFragment;
import wifimodel.WhiteListEntry;

public final class ActionClickListener implements View.OnClickListener {
    
    public final int type;
    public final Object target;
    public final Object data;
    
    public ActionClickListener(int type, Object target, Object data) {

        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            // Calls the menu listener with the clicked item, then dismisses whichever popup is
            // open; clearing popupWindow makes a later click skip that dismissal.
            case 0:
                ActionPopupMenu me = (ActionPopupMenu) target;
                ActionPopupMenu.ActionItem actionItem = (ActionPopupMenu.ActionItem) data;

                ActionPopupMenu.ItemClickListener listener = me.listener;
                if (listener != null) {
                    listener.onItemClick(actionItem);
                }

                if (me.popupWindow != null) {
                    me.popupWindow.dismiss();
                    me.popupWindow = null;
                }
                if (me.popupMenu != null) {
                    me.popupMenu.dismiss();
                }
                break;
            case 1:
                // Hands the card to the onClick of the config's drawable field.
                TaskResultMessageCard taskResultMessageCard = (TaskResultMessageCard) target;
                StyleConfig successConfig = (StyleConfig) data;
                successConfig.drawable.onClick(taskResultMessageCard);
                break;
            case 2:
                SpecialAccessAdapter me1 = (SpecialAccessAdapter) target;
                SpecialAccessItem specialAccess = (SpecialAccessItem) data;
                me1.getClass();
                int permissionType = specialAccess.type;
                // The fragment is reached through the adapter's listener, which must be an i_2
                // whose b_4 is the special-access fragment.
                Fragment fragment = (PermissionManagerSpecialAccessFragment) ((io.bidmachine.media3.exoplayer.source.i_2) me1.listener).b_4;
                int defaultFlags = PermissionManagerSpecialAccessFragment.DEFAULT_FLAGS;
                
                final Activity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached; the click then ends here
                // with nothing logged or started.
                if (activity == null) {
                    return;
                }
                
                Intent intent = null;
                // Each known permission type, 0 to 5, logs the same event with a destination name
                // under "to" and builds the matching system settings intent. Any other type leaves
                // intent null, so nothing is logged or started.
                switch (permissionType) {
                    case 5: {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("to", "UsageDataAccess");
                        tracker.sendEvent("CLK_PM_SpecialAccess", params);
                        intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                        break;
                    }
                    case 4: {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("to", "OptimizeBatteryUsage");
                        tracker.sendEvent("CLK_PM_SpecialAccess", params);
                        intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        break;
                    }
                    case 3: {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("to", "NotificationAccess");
                        tracker.sendEvent("CLK_PM_SpecialAccess", params);
                        intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                        break;
                    }
                    case 2: {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("to", "ChangeSystemSettings");
                        tracker.sendEvent("CLK_PM_SpecialAccess", params);
                        intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        break;
                    }
                    case 1: {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("to", "DoNotDisturb");
                        tracker.sendEvent("CLK_PM_SpecialAccess", params);
                        intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                        break;
                    }
                    case 0: {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("to", "DisplayOnTop");
                        tracker.sendEvent("CLK_PM_SpecialAccess", params);
                        intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        break;
                    }
                }
                if (intent != null) {
                    // The ads manager's foreground time is recorded just before leaving for the
                    // settings screen.
                    AdsManager.getInstance().recordForegroundTime();
                    activity.startActivity(intent);
                }
                
                break;
            default:
                // Every type other than 0, 1 and 2 lands here and asks the activity's presenter to
                // remove the entry.
                WifiSecurityWhiteListActivity.WhiteListViewHolder whiteListViewHolder = (WifiSecurityWhiteListActivity.WhiteListViewHolder) target;
                WhiteListEntry whiteListEntry = (WhiteListEntry) data;
                ((WhiteListContract) whiteListViewHolder.activity.presenterProvider.get()).removeWhiteListEntry(whiteListEntry);
                break;
        }
    }
}
