/*
 * A singleton whose two getters always return null whatever context is passed, so callers must
 * treat a missing id as the normal case.
 */
package app.billing;

import android.content.Context;

import app.analytics.Logger2;

/**
 * Gives the device's advertising id and Firebase user id for licence queries. Neither Google Play
 * services' advertising id nor Firebase Analytics is served here, so both are absent (null) and
 * licence queries carry neither.
 */
public final class AdvertisingIdManager {
    public static final Logger2 LOG = new Logger2("AdvertisingIdManager");
    private static volatile AdvertisingIdManager instance;

    public static AdvertisingIdManager getInstance() {
        // Double-checked locking over a volatile field: at most one instance is made, even when
        // first calls run concurrently.
        if (instance == null) {
            synchronized (AdvertisingIdManager.class) {
                if (instance == null) {
                    instance = new AdvertisingIdManager();
                }
            }
        }
        return instance;
    }

    public String getAdvertisingId(Context context) {
        // The context is not read.
        return null;
    }

    public String getFirebaseUserId(Context context) {
        return null;
    }

    /** Receives the ids once fetched (the app's dispatcher calls onFetchSuccess on it). */
    public interface UserIdCallback {
    }
}
