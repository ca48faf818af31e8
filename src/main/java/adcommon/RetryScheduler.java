/*
 * Computes a back-off delay from the configured interval and the retry count, then posts the task
 * on a handler bound to the main looper. Callers can cancel or reset the schedule. One handler
 * serves all calls, so cancel drops every task this scheduler has posted.
 */
package adcommon;

import android.os.Handler;
import android.os.Looper;

import com.velvotra.core.AdsManager;

/**
 * Spaces out the reloads of an ad provider after failed loads: each retry waits twice as long as
 * the one before, starting from the configured retry interval, and reset() starts over.
 */
public final class RetryScheduler {
    /** Doubling stops after this many retries. */
    public static final int MAX_DOUBLINGS = 6;
    public static final long DEFAULT_INTERVAL_MILLIS = 500;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int retriedTimes;

    /** Runs the task after the next back-off delay and counts the retry. */
    public void schedule(Runnable task) {
        long interval = DEFAULT_INTERVAL_MILLIS;
        AdsManager adsManager = AdsManager.getInstance();
        // A missing config, or an interval of zero or less, falls back to 500 ms.
        if (adsManager.adConfig != null && adsManager.adConfig.retryIntervalMillis > 0) {
            interval = adsManager.adConfig.retryIntervalMillis;
        }
        // The shift doubles the delay for each retry and is capped at 6 doublings; with 500 ms
        // this gives 500, 1000, 2000 and so on, reaching 32000 ms from the seventh retry.
        long delay = interval << Math.min(retriedTimes, MAX_DOUBLINGS);
        retriedTimes++;
        handler.postDelayed(task, delay);
    }

    /** Drops the pending retry, if any. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void reset() {
        cancel();
        retriedTimes = 0;
    }
}
