/*
 * Helpers for debug-level log messages.
 */
package logutils;

import logging.Logger;

/** Small logging helpers. */
public final class LogUtils {
    private LogUtils() {
    }

    /** Logs the message followed by the value at debug level. */
    public static void logWithValue(String message, int value, Logger log) {
        // The int is appended as text, so "size " and 5 give "size 5", and the line still passes
        // through Logger's level filter.
        log.debug(message + value);
    }
}
