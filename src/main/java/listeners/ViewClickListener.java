/*
 * Only id 12 does anything: it closes the lock type dialog and calls startResetLock on its
 * activity with 2. Every other id returns without effect.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.AppLockSettingsActivity;

/** A click, chosen by its id, handled for the target its caller hands in. */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int id;

    public ViewClickListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 12: {
                // PIN chosen in the lock type dialog: close it and set up a new PIN.
                AppLockSettingsActivity.ChooseLockTypeDialog dialog = (AppLockSettingsActivity.ChooseLockTypeDialog) target;
                // The dialog is dismissed before its activity is read, and the reset only starts
                // while an activity is still attached.
                dialog.dismiss();
                AppLockSettingsActivity activity = (AppLockSettingsActivity) dialog.getActivity();
                if (activity != null) {
                    AppLockSettingsActivity.startResetLock(activity, 2);
                }
                return;
            }
            default:
                return;
        }
    }
}
