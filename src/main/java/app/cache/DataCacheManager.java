/*
 * Gives one process-wide DataCacheManager that holds the shared TrafficMonitor as cache, creating
 * each lazily under a class lock. The Context passed on the first getInstance call is the one
 * kept; later calls ignore their argument.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import app.traffic.TrafficMonitor;

public final class DataCacheManager {
    @SuppressLint("StaticFieldLeak")
    public static volatile DataCacheManager sInstance;

    public final TrafficMonitor cache;

    public static DataCacheManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DataCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new DataCacheManager(context);
                }
            }
        }
        return sInstance;
    }

    public DataCacheManager(Context context) {
        // Reuses TrafficMonitor.instance if it is already set and otherwise creates it under that
        // class's lock, so every DataCacheManager points cache at the same monitor.
        if (TrafficMonitor.instance == null) {
            synchronized (TrafficMonitor.class) {
                if (TrafficMonitor.instance == null) {
                    TrafficMonitor.instance = new TrafficMonitor(context);
                }
            }
        }
        cache = TrafficMonitor.instance;
    }
}
