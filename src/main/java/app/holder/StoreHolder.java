/*
 * Each StoreHolder exposes, as api, one shared CacheStore that the first construction creates.
 */
package app.holder;

import android.content.Context;

import app.analytics.Logger2;

public final class StoreHolder {
    public static final Logger2 LOG = Logger2.create(StoreHolder.class);
    public static volatile StoreHolder instance = null;

    public final CacheStore api;

    /**
     * The inner re-check stops a thread that waited on the lock from replacing the store; only the
     * first caller's context is used.
     */
    public StoreHolder(Context context) {
        if (CacheStore.instance == null) {
            synchronized (CacheStore.class) {
                if (CacheStore.instance == null) {
                    CacheStore.instance = new CacheStore(context);
                }
            }
        }
        this.api = CacheStore.instance;
    }
}
