/*
 * Updates the PIN setup hint after each edit, only in the entry steps 1, 2 and 4; the confirm step
 * 3 and an empty field leave the hint unchanged.
 */
package applock.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import ora.lib.applock.ui.activity.ChooseLockPinActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class ChooseLockPinTextWatcher implements TextWatcher {
    public final ChooseLockPinActivity activity;

    public ChooseLockPinTextWatcher(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ChooseLockPinActivity activity = this.activity;
        String pin = activity.pinInput.getText().toString();
        int step = activity.step;
        if (step == 2 || step == 1 || step == 4) {
            int length = pin.length();
            if (length > 0) {
                // Below four digits the hint shows the too-short message with 4 as its argument;
                // from four on it shows validatePin's message, or the press-continue prompt when
                // that returns null, so "123" shows too-short and a valid "1234" shows continue.
                if (length < 4) {
                    String tooShort = activity.getString(R.string.lockpassword_passcode_too_short, Integer.valueOf(4));
                    activity.hintText.setText(tooShort);
                } else {
                    String error = activity.validatePin(pin);
                    if (error != null) {
                        activity.hintText.setText(error);
                    } else {
                        activity.hintText.setText(R.string.lockpassword_press_continue);
                    }
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
}
