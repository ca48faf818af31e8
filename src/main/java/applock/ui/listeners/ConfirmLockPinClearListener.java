/*
 * Long-press handler that clears the password field by setting empty text, and returns true to
 * consume the press so no click follows.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

public final class ConfirmLockPinClearListener implements View.OnLongClickListener {
    public final ConfirmLockPinActivity activity;

    public ConfirmLockPinClearListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.activity.passwordInput.setText("");
        return true;
    }
}
