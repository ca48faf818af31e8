/*
 * Reacts to the notification-clean switch: turning it on goes through the manager's setEnabled,
 * turning it off writes false straight to preferences, and in both cases the list, mask, search
 * item and title bar are brought in line with the new state.
 */
package switches;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import app.telsara.TelsaRaSettings;

import ora.lib.telsara.ui.activity.TelsaRaSettingsActivity;

/**
 * Check-change listener of a settings switch; {@code kind} selects the screen it is bound to.
 * Kind 1: the notification clean settings switch, which stores the enabled flag and shows or
 * masks the per-app list to match.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public SwitchCheckListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Every value of kind takes this one branch, which casts target to the settings activity.
        switch (kind) {
            case 1:
            default:
                TelsaRaSettingsActivity activity = (TelsaRaSettingsActivity) target;
                if (isChecked) {
                    activity.manager.setEnabled();
                } else {
                    SharedPreferences.Editor editor = TelsaRaSettings.preferences.edit(activity.manager.appContext);
                    // No write happens when no editor comes back, so the stored flag keeps its old
                    // value.
                    if (editor != null) {
                        editor.putBoolean("notification_clean_enabled", false);
                        editor.apply();
                    }
                }
                // The adapter rebinds every row so the per-app switches appear or hide together.
                activity.adapter.showSwitches = isChecked;
                activity.adapter.notifyDataSetChanged();
                // The mask covers the list only while cleaning is off.
                activity.maskView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                activity.searchItem.visible = isChecked;
                // Applies the changed search item visibility to the title bar.
                activity.titleBar.update();
                return;
        }
    }
}
