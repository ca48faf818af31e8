/*
 * Backspace handler for the PIN confirmation password field.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

public final class ConfirmLockPinDeleteListener implements View.OnClickListener {
    public final ConfirmLockPinActivity activity;

    public ConfirmLockPinDeleteListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ConfirmLockPinActivity activity = this.activity;
        String password = activity.passwordInput.getText().toString();
        // The guard keeps an empty field unchanged; otherwise the last character is dropped, so
        // "4821" becomes "482".
        if (password.length() > 0) {
            activity.passwordInput.setText(password.substring(0, password.length() - 1));
        }
    }
}
