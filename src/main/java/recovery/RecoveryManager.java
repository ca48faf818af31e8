/*
 * Singleton that reads the install time once, when first requested, from the application context.
 * recover logs the previous run time and writes the new one under "last_recovery_time" in the
 * "main" shared preferences.
 */
package recovery;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.AppContext;
import app.support.InstallTimeStore;
import logging.Logger;

/**
 * Holds the install time against which the main screen decides whether the recovery step may run
 * (not while the install is younger than the remote grace period), and records each run.
 */
public final class RecoveryManager {
    public static final Logger LOG = Logger.forClass(RecoveryManager.class);
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RecoveryManager instance;

    /** First-run time from the "main" preferences, 0 when unknown. */
    public final long installTime;

    private RecoveryManager(Context context) {
        // A null context yields 0 rather than a failure, and the value never changes after
        // construction.
        installTime = context == null ? 0L : InstallTimeStore.getInstallTime(context);
    }

    public static RecoveryManager getInstance() {
        if (instance == null) {
            synchronized (RecoveryManager.class) {
                if (instance == null) {
                    // Built from AppContext.context as it is at the first call; later calls never
                    // read it again.
                    instance = new RecoveryManager(AppContext.context);
                }
            }
        }
        return instance;
    }

    /** Records the run at the given time in the "main" preferences. */
    public void recover(Context context, long time) {
        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The previous time, 0 on the first run, is only logged.
        long last = preferences.getLong("last_recovery_time", 0L);
        LOG.debug("Recovery run, last run at " + last);
        // apply writes to disk in the background, but readers of these preferences see the new
        // value at once.
        preferences.edit().putLong("last_recovery_time", time).apply();
    }
}
