/*
 * Routes fingerprint results to the floating lock window named by FingerprintActivity.listener,
 * and does nothing while that listener is null, as it is after dismiss. The listener is cast to
 * FloatWindowFingerprintListener to reach its window. Success unlocks through the window's
 * callback, failure shakes its lock views, and error id 1 shows a fading message inside the
 * overlay.
 */
package ora.lib.applock.business.lockingscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import fingerprint.FingerprintListener;

import logutil.LogHelper;

import phone.clean.master.battery.antivirus.ora.R;

public final class FingerprintAuthCallback implements FingerprintListener {
    @Override
    public void onAuthSucceeded() {
        FingerprintActivity.AuthListener listener = FingerprintActivity.listener;
        if (listener != null) {
            // startFingerprintActivity is where the listener is assigned; any other AuthListener
            // type would throw ClassCastException here.
            FloatWindowFingerprintListener fixedListener = (FloatWindowFingerprintListener) listener;
            FloatWindowLockingScreen.LOG.info("==> onAuthSuccess");
            FloatWindowLockingScreen fwls = fixedListener.floatWindow;
            fwls.lockingViewCallback.onUnlocked();
        }
    }

    @Override
    public void onAuthFailed() {
        FingerprintActivity.AuthListener listener = FingerprintActivity.listener;
        if (listener != null) {
            FloatWindowFingerprintListener fixedListener = (FloatWindowFingerprintListener) listener;
            FloatWindowLockingScreen.LOG.info("==> onAuthFailed");
            fixedListener.floatWindow.lockingView.shakeViews();
        }
    }

    @Override
    public void onAuthError(int errorId) {
        FingerprintActivity.AuthListener listener = FingerprintActivity.listener;
        if (listener != null) {
            FloatWindowFingerprintListener fixedListener = (FloatWindowFingerprintListener) listener;
            LogHelper.logWithValue("==> onAuthSuccess, errorId: ", errorId, FloatWindowLockingScreen.LOG);
            if (errorId == 1) {
                FloatWindowLockingScreen fwls = fixedListener.floatWindow;
                String text = fwls.context.getString(R.string.toast_try_too_many_with_fingerprint);
                View rootView = fwls.rootView;
                // No message is shown once the overlay has been removed and rootView is null.
                if (rootView != null) {
                    View fingerprintToast = rootView.findViewById(R.id.fingerprint_toast);
                    // The message view is inflated and added once, then found again by id on later
                    // errors.
                    if (fingerprintToast == null) {
                        fingerprintToast = LayoutInflater.from(fwls.context).inflate(R.layout.view_fingerprint_toast, null);
                        fwls.rootView.addView(fingerprintToast);
                    }

                    TextView tv = fingerprintToast.findViewById(R.id.text);
                    tv.setText(text);

                    // Show the toast, then fade it out
                    fingerprintToast.setAlpha(1.0F);
                    fingerprintToast.animate()
                            .alpha(0.0F)
                            .setDuration(1000)
                            .setStartDelay(2000);
                }
            }
        }
    }
}
