/*
 * Turns dial pad presses into PIN entry and drives the two-entry PIN setup. Digit keys append to
 * the field; the confirm key, ignored on an empty field, runs the step logic: in steps 1, 2 and 4
 * a PIN that passes validatePin is kept as firstPin and the screen moves to step 3, and in step 3
 * the entry must equal firstPin to be saved, otherwise firstPin is cleared and step 4 starts the
 * entry again.
 */
package applock.ui.listeners;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ora.lib.applock.ui.activity.ChooseLockPinActivity;
import ora.lib.applock.ui.view.DialView;

import phone.clean.master.battery.antivirus.ora.R;

public final class ChooseLockPinDialListener implements DialView.OnDialPadListener {
    public final ChooseLockPinActivity activity;

    public ChooseLockPinDialListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialKeyPressed(int key) {
        ChooseLockPinActivity activity = this.activity;
        // 100 is the confirm key; any other key is a digit
        if (key == 100) {
            String pin = activity.pinInput.getText().toString();
            if (!TextUtils.isEmpty(pin)) {
                int step = activity.step;
                if (step != 2 && step != 1 && step != 4) {
                    if (step == 3) {
                        if (activity.firstPin.equals(pin)) {
                            ChooseLockPinActivity.LOG.debug("Success to set Lock Pin.");
                            activity.saveLock(pin);
                        } else {
                            activity.firstPin = null;
                            activity.setStep(4);
                        }
                    }
                } else {
                    String error = activity.validatePin(pin);
                    if (error == null) {
                        activity.firstPin = pin;
                        activity.setStep(3);
                    } else {
                        activity.hintText.setText(error);
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.th_shake);
                        activity.pinInput.startAnimation(animation);
                    }
                }
            }
        } else {
            // The int key is appended as decimal text, so pressing 7 on "12" gives "127"; no
            // length limit is enforced here.
            String pin = activity.pinInput.getText().toString() + key;
            activity.pinInput.setText(pin);
        }
    }
}
