/*
 * Handles the guide's next button: when all required permissions are already held it goes straight
 * to the activity's granted step, otherwise it requests them and continues only if the result
 * reports them granted.
 */
package applock.ui.listeners;

import android.view.View;

import permission.PermissionRequester;

import ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;

public final class BreakInAlertPermissionGuideNextListener implements View.OnClickListener {
    public final BreakInAlertPermissionGuideActivity activity;

    public BreakInAlertPermissionGuideNextListener(BreakInAlertPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BreakInAlertPermissionGuideActivity activity = this.activity;
        if (!activity.permissionGuide.hasAllPermissions(activity.requiredPermissions)) {
            activity.permissionGuide.requestPermissions(activity.requiredPermissions, new PermissionRequester.ResultCallback() {
                @Override
                public final void onResult(boolean granted) {
                    if (granted) {
                        BreakInAlertPermissionGuideActivity.onPermissionGranted(BreakInAlertPermissionGuideNextListener.this.activity);
                    }
                }
            }, true, false);
            // Flags the activity's next stop as one to pass the lock for, since the permission
            // request is now in progress.
            activity.passLockForNextStop = true;
        } else {
            BreakInAlertPermissionGuideActivity.onPermissionGranted(activity);
        }
    }
}
