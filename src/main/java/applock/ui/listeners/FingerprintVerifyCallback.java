/*
 * Reacts to fingerprint results on a verify screen: a failed match shakes the fingerprint
 * container, an error reporting 1 shows the too-many-attempts toast, and success runs the screen's
 * purpose action and then finishes it.
 */
package applock.ui.listeners;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import fingerprint.FingerprintListener;

import phone.clean.master.battery.antivirus.ora.R;

public final class FingerprintVerifyCallback implements FingerprintListener {
    public final AppLockVerifyActivity activity;

    public FingerprintVerifyCallback(AppLockVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthFailed() {
        AppLockVerifyActivity activity = this.activity;
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        activity.getFingerprintContainer().startAnimation(animation);
    }

    @Override
    public final void onAuthError(int attempts) {
        if (attempts == 1) {
            Context context = this.activity;
            Toast.makeText(context, context.getString(R.string.toast_try_too_many_with_fingerprint), 0).show();
        }
    }

    @Override
    public final void onAuthSucceeded() {
        AppLockVerifyActivity activity = this.activity;
        // The action must come first: it sets unlockHandled, which finish checks, so swapping
        // these calls would send a purpose 4 unlock to the main activity instead of closing.
        activity.executePurposeAction();
        activity.finish();
    }
}
