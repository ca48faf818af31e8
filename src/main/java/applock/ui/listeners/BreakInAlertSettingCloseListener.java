/*
 * Click handler that dismisses the break-in alert settings screen by finishing its activity and
 * does nothing else.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.BreakInAlertSettingActivity;

public final class BreakInAlertSettingCloseListener implements View.OnClickListener {
    public final BreakInAlertSettingActivity activity;

    public BreakInAlertSettingCloseListener(BreakInAlertSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
