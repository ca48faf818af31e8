/*
 * Applies a change of the disguise lock toggle everywhere it shows: it assigns the new state to
 * both the select-all and deselect-all items and refreshes the title bar, switches the status text
 * between enabled and disabled, hides the hint view when enabled, stores the choice in the
 * app-lock preferences and sends an enable or disable analytics event.
 */
package applock.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import analytics.AnalyticsTracker;

import applock.AppLockPreferences;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class DisguiseLockToggleListener implements ThinkToggleButton.OnToggleListener {
    public final DisguiseLockActivity activity;
    public final TextView statusText;
    public final View hintView;

    public DisguiseLockToggleListener(DisguiseLockActivity activity, TextView statusText, View hintView) {
        this.activity = activity;
        this.statusText = statusText;
        this.hintView = hintView;
    }

    @Override
    public final void onToggle(ThinkToggleButton button, boolean checked) {
        int defaultValue = DisguiseLockActivity.DEFAULT_VALUE;
        this.activity.selectAllItem.f = checked;
        this.activity.deselectAllItem.f = checked;
        this.activity.titleBar.refresh();
        int textRes = checked ? R.string.enabled : R.string.disabled;
        this.statusText.setText(textRes);
        // GONE when enabled, VISIBLE when disabled
        int visibility = checked ? 8 : 0;
        this.hintView.setVisibility(visibility);
        AppLockPreferences.getInstance(this.activity).setDisguiseEnabled(checked);
        if (checked) {
            AnalyticsTracker.getInstance().sendEvent("enable_disguise_lock", null);
        } else {
            AnalyticsTracker.getInstance().sendEvent("disable_disguise_lock", null);
        }
    }
}
