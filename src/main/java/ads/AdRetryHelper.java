/*
 * Holds only a shared logger, a retry counter that callers raise and reset themselves, and the
 * RetryCallback interface.
 */
package ads;

import app.analytics.Logger2;

/**
 * Counts the retries of an ad load; the retry itself is run by the callback it is posted with.
 */
public final class AdRetryHelper {
    public static final Logger2 logger = new Logger2("AdRetryHelper");
    public int retriedTimes;

    /** Loads the ad again. */
    public interface RetryCallback {
        void retry();
    }
}
