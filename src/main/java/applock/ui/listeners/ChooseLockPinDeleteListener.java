/*
 * Backspace handler for the PIN field that removes its last character.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ChooseLockPinActivity;

public final class ChooseLockPinDeleteListener implements View.OnClickListener {
    public final ChooseLockPinActivity activity;

    public ChooseLockPinDeleteListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseLockPinActivity activity = this.activity;
        String pin = activity.pinInput.getText().toString();
        // An empty field is left alone, since substring would otherwise get a negative end; for
        // "123" the result is "12".
        if (pin.length() > 0) {
            activity.pinInput.setText(pin.substring(0, pin.length() - 1));
        }
    }
}
