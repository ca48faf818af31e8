/*
 * Long-press handler that completes the disguise lock guide: when the activity's flag asks for it,
 * it opens the disguise lock screen, then records in the "app_lock" preferences that the guide was
 * shown and finishes the guide; returning true consumes the press.
 */
package applock.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import ora.lib.applock.ui.activity.DisguiseLockActivity;
import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class DisguiseLockGuideDoneListener implements View.OnLongClickListener {
    public final DisguiseLockGuideActivity activity;

    public DisguiseLockGuideDoneListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        DisguiseLockGuideActivity activity = this.activity;
        if (activity.shouldOpenDisguiseLockAfterDone) {
            activity.startActivity(new Intent(activity, DisguiseLockActivity.class));
            SharedPreferences sharedPreferences = activity.getSharedPreferences("app_lock", 0);
            // The enabled toast shows when the preferences are unavailable or the
            // has_shown_break_in_alert_permission_guide flag is still false; once that flag is
            // true the screen opens without it.
            if (sharedPreferences == null ? true
                    : !sharedPreferences.getBoolean("has_shown_break_in_alert_permission_guide", false)) {
                Toast.makeText(activity, activity.getString(R.string.toast_disguise_lock_enabled, activity.getString(R.string.title_disguise)), 0).show();
            }
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor editor;
        // A null preferences object skips the write, so the guide-shown flag stays unset but the
        // guide still finishes.
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putBoolean("shown_disguise_lock_guide", true);
            editor.apply();
        }
        activity.finish();
        return true;
    }
}
