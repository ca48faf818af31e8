/*
 * Dispatches a click by the kind fixed at construction. Only kind 29 acts: it treats target as a
 * DialogFragment, asks for a battery optimization exemption and closes the dialog. Any other kind
 * does nothing.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import permissionutil.ActivityLauncher;

/**
 * One listener class serves several action buttons. The kind selects the branch, and target must
 * be the class that branch casts to, or the click throws ClassCastException.
 */
public final class ActionButtonListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 29: {
                // "Enable" on the battery optimization tip asks the system to exempt the app, then
                // closes the tip.
                DialogFragment dialog = (DialogFragment) this.target;
                Activity activity = dialog.getActivity();
                // A detached fragment has no activity; then no request is made, but the dialog is
                // still dismissed.
                if (activity != null) {
                    ActivityLauncher.requestIgnoreBatteryOptimization(activity, 0, false);
                }
                // dismissAllowingStateLoss avoids an exception when the click arrives after the
                // activity has saved its state.
                dialog.dismissAllowingStateLoss();
                return;
            }
            default:
        }
    }
}
