/*
 * Click handler for the notification-cleaning main screen. Type 0 closes the activity. Any other
 * type opens the system notification-access settings: it tries the standard settings action first,
 * then an explicit Settings component, and records foreground time with the ads manager after each
 * launch. If both launches fail, the activity finishes. Otherwise a preference flag is stored and
 * a task is posted on the activity's handler.
 */
package app.norvodex;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.velvotra.core.AdsManager;
import com.ironsource.qx_2;

import app.telsara.TelsaRaLog;

import ora.lib.telsara.ui.activity.TelsaRaMainActivity;

final public class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final TelsaRaMainActivity activity;

    public ActionClickListener(TelsaRaMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                activity.finish();
            }

            break;
            default: {
                TelsaRaMainActivity activity = this.activity;
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                try {
                    // Request code 101 routes the result back to the activity's onActivityResult.
                    activity.startActivityForResult(intent, 101);
                    AdsManager.getInstance().getClass();
                    AdsManager.recordForegroundTime();
                } catch(ActivityNotFoundException e) {
                    try {
                        Intent intent2 = new Intent();
                        // If no activity handles the standard action, the Settings component is
                        // targeted directly, with the extra that selects its notification-access
                        // fragment.
                        intent2.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                        intent2.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                        activity.startActivityForResult(intent2, 101);
                        AdsManager.getInstance().getClass();
                        AdsManager.recordForegroundTime();
                    } catch(Exception e2) {
                        TelsaRaLog.LOG.error("Device not support Notification Access Settings", e);
                        TelsaRaMainActivity.LOG.warn("Failed to find Notification Access Permissions");
                        activity.finish();
                        return;
                    }
                }

                // This code is reached only after a launch succeeds, because the failure path
                // returns early. Mode 0 opens the preferences privately.
                SharedPreferences prefs = activity.getSharedPreferences("notification_clean", 0);
                SharedPreferences.Editor editor = prefs == null? null: prefs.edit();
                if(editor != null) {
                    editor.putBoolean("should_jump_notification_list", true);
                    editor.apply();
                }

                // Runs 200 ms later on the activity's handler, after the settings screen has been
                // started.
                activity.handler.postDelayed(new qx_2(activity, 29), 200L);
            }
        }
    }
}
