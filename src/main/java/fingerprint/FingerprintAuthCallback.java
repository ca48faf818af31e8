/*
 * Each callback reads the listener from the shared FingerprintState at the moment the result
 * arrives. A listener replaced or cleared on the state therefore takes effect from the next
 * result, and with no listener the result is dropped.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Passes the platform's fingerprint results to the session's listener. Errors are reported as
 * 1 (locked out after too many tries) or 2 (any other error), unless the app cancelled.
 */
@SuppressWarnings("deprecation")
public final class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
    public final FingerprintState state;

    public FingerprintAuthCallback(FingerprintState state) {
        this.state = state;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        FingerprintListener listener = state.listener;
        if (listener != null) {
            listener.onAuthSucceeded();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        FingerprintListener listener = state.listener;
        if (listener != null) {
            listener.onAuthFailed();
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Every error is logged, including one that is then not passed on.
        FingerprintState.LOG.debug("onAuthenticationError, " + errMsgId + ", " + errString);
        FingerprintListener listener = state.listener;
        // Errors that arrive after the app has set cancelled are swallowed, as are errors when no
        // listener is set.
        if (state.cancelled || listener == null) {
            return;
        }
        // Either the platform's lockout code or 9 is reported as 1; every other code becomes 2.
        boolean lockout = errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT || errMsgId == 9;
        listener.onAuthError(lockout ? 1 : 2);
    }
}
