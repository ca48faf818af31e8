/*
 * Holds the lock window that FingerprintAuthCallback reaches through FingerprintActivity.listener
 * when fingerprint results arrive.
 */
package ora.lib.applock.business.lockingscreen;

public final class FloatWindowFingerprintListener implements FingerprintActivity.AuthListener {
    public FloatWindowFingerprintListener(FloatWindowLockingScreen floatWindowLockingScreen) {
        this.floatWindow = floatWindowLockingScreen;
    }

    public final FloatWindowLockingScreen floatWindow;
}
