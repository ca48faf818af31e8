/*
 * Shared string shortcuts that keep concatenation out of the calling code; the class has no state
 * and cannot be instantiated.
 */
package android.support.v4.media;

import androidx.core.util.Pair;

import java.util.ArrayList;

import logging.Logger;

/**
 * String helpers that many log lines share: a message made of a prefix and a value, logged at
 * debug level, a builder started from three parts, and a named value added to a property list.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Example: prefix "count: " and value "3" log "count: 3" at debug level.
     */
    public static void u(String prefix, String value, Logger logger) {
        logger.debug(prefix + value);
    }

    public static StringBuilder o(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Adds the property (name and value) to the list of user properties handed to the trackers. */
    public static void t(String name, String value, ArrayList list) {
        // Pairs are appended in call order; a repeated name adds a second entry rather than
        // replacing the first.
        list.add(new Pair<>(name, value));
    }
}
