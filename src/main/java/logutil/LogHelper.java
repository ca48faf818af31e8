/*
 * Static helpers of two kinds. The prefix-and-value methods go through a Logger and so obey its
 * level and sink switches. The tag methods call android.util.Log directly.
 */
package logutil;

import android.util.Log;

import logging.Logger;

/**
 * Small string and logging helpers: a message prefix joined to a value and logged at debug
 * level, plain tag-and-message logging, and string joins.
 */
public final class LogHelper {
    public static void log(String prefix, Object value, Logger logger) {
        // String concatenation turns a null value into "null"; log("count=", 3, logger) writes
        // "count=3".
        logger.debug(prefix + value);
    }

    /**
     * This method and the four after it only forward to log.
     */
    public static void logValue(String prefix, Object value, Logger logger) {
        log(prefix, value, logger);
    }

    public static void logWithValue(String prefix, Object value, Logger logger) {
        log(prefix, value, logger);
    }

    public static void logWithNumber(String prefix, Object value, Logger logger) {
        log(prefix, value, logger);
    }

    public static void logWithCount(String prefix, Object value, Logger logger) {
        log(prefix, value, logger);
    }

    public static void debug(String prefix, Object value, Logger logger) {
        log(prefix, value, logger);
    }

    public static void log(String tag, String message) {
        // Bypasses Logger, so the minimum level and the sink settings do not apply.
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static String concat(String first, String middle, String last) {
        return first + middle + last;
    }

    public static String join(String first, String separator, String last) {
        // The separator sits between the two parts: join("a", ", ", "b") gives "a, b".
        return concat(first, separator, last);
    }

    public static StringBuilder toBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return toBuilder(start);
    }
}
