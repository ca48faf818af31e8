/*
 * Logs the analytics event first, so it is sent even when the dialog has lost its activity. It
 * then asks the system to exempt this package from battery optimization, falling back to the
 * general settings list, dismisses the dialog and finishes the host activity.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsTracker;
import util.MapBuilder;
import ora.lib.common.ui.activity.SuggestIgnoreBatteryActivity;

/**
 * The "enable" button of the ignore-battery-optimization suggestion: it asks the system to let
 * the app ignore battery optimization, logs the choice and closes the suggestion.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final SuggestIgnoreBatteryActivity.SuggestIgnoreBatteryDialog dialog;
    public final int kind;

    public FragmentClickListener(SuggestIgnoreBatteryActivity.SuggestIgnoreBatteryDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().sendEvent("PER_IgnoreBattery",
                MapBuilder.mapOf("result", "enable", "from", "TaskResult"));
        FragmentActivity activity = dialog.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no activity handles the direct request, the general battery optimization list
            // opens instead; an exception thrown here is not caught.
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
        dialog.dismissSafely(activity);
        // The dialog is dismissed before finishing, while the activity that shows it is still
        // alive.
        activity.finish();
    }
}
