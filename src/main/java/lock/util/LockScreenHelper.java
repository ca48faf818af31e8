/*
 * Holds a lazily created singleton and a static check that combines the device lock state with
 * whether the app is in the foreground.
 */
package lock.util;

import android.app.KeyguardManager;
import android.content.Context;

import app.analytics.Logger2;
import app.foreground.SystemUtils;

/**
 * LockScreenHelper is a singleton class for checking lock screen status.
 */
public final class LockScreenHelper {
    public static final Logger2 LOG = Logger2.create(LockScreenHelper.class);

    public static volatile LockScreenHelper instance;

    public static LockScreenHelper getInstance() {
        // Double-checked locking: volatile on instance makes the constructed object visible to
        // other threads once it is published.
        if (instance == null) {
            synchronized (LockScreenHelper.class) {
                if (instance == null) {
                    instance = new LockScreenHelper();
                }
            }
        }
        return instance;
    }

    public static boolean isUnlocked(Context context) {
        Logger2 systemLog = SystemUtils.LOG;
        // "keyguard" is the KEYGUARD_SERVICE name. A null manager counts as not locked, and the
        // result then depends only on the app being out of the foreground.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
            return false;
        }
        return !SystemUtils.isAppForeground(false);
    }
}
