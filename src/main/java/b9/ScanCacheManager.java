/*
 * Builds one ScanResultStore from the application context on the first getInstance call and keeps
 * it in store, typed Object, so readers must cast it. Double-checked locking on a volatile field
 * guards creation.
 */
package b9;

import android.content.Context;

import q2.ScanResultStore;

/**
 * Hands out the scan client's local cache of cloud verdicts, one per process; store is the
 * {@link ScanResultStore}.
 */
public final class ScanCacheManager {
    private static volatile ScanCacheManager instance;

    public final Object store;

    private ScanCacheManager(Context context) {
        this.store = new ScanResultStore(context.getApplicationContext());
    }

    public static ScanCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ScanCacheManager.class) {
                if (instance == null) {
                    instance = new ScanCacheManager(context);
                }
            }
        }
        return instance;
    }
}
