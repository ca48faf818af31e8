/*
 * Click handler that dismisses the PIN confirmation screen by calling finish on its activity and
 * does nothing else.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

public final class ConfirmLockPinCloseListener implements View.OnClickListener {
    public final ConfirmLockPinActivity activity;

    public ConfirmLockPinCloseListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
