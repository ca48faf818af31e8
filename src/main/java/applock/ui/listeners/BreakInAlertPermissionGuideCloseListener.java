/*
 * Click handler that closes the break-in alert permission guide screen by finishing its activity,
 * with no other state change.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;

public final class BreakInAlertPermissionGuideCloseListener implements View.OnClickListener {
    public final BreakInAlertPermissionGuideActivity activity;

    public BreakInAlertPermissionGuideCloseListener(BreakInAlertPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
