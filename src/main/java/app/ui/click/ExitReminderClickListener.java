/*
 * Handles the exit button of the exit reminder dialog. It closes the dialog, records which
 * reminder type led to the exit, sets the should_care_time_to_show_exit_reminder flag and finishes
 * the main activity. The reminder type given at construction is mapped to a feature name for the
 * analytics event.
 */
package app.ui.click;

import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;

import analytics.AnalyticsTracker;
import app.feature.FeatureIdMapper;

public final class ExitReminderClickListener implements View.OnClickListener {
    public final BaseMainActivity.ExitReminderDialogFragment fragment;
    public final int reminderType;

    public ExitReminderClickListener(BaseMainActivity.ExitReminderDialogFragment exitReminderDialogFragment, int reminderType) {
        this.fragment = exitReminderDialogFragment;
        this.reminderType = reminderType;
    }

    @Override
    public final void onClick(View view) {
        int INITIAL_VALUE = BaseMainActivity.ExitReminderDialogFragment.INITIAL_VALUE;
        BaseMainActivity.ExitReminderDialogFragment fragment = this.fragment;
        BaseMainActivity activity = (BaseMainActivity) fragment.getActivity();
        // A fragment no longer attached to an activity has none, and then the click does nothing
        // at all.
        if (activity != null) {
            fragment.dismissSafely(activity);
            FeatureIdMapper.getInstance();
            String reminderTypeName = FeatureIdMapper.getFeatureName(this.reminderType);

            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap hashMap = new HashMap<>();
            hashMap.put("exit_reminder_type", reminderTypeName);
            tracker.sendEvent("CLK_ExitReminderExit", hashMap);

            // Mode 0 is the private mode; apply writes the flag asynchronously, so the finish
            // below does not wait for disk.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("main", 0);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("should_care_time_to_show_exit_reminder", true);
                editor.apply();
            }
            activity.finish();
        }
    }
}
