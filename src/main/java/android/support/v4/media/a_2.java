package android.support.v4.media;

import logging.Logger;

/**
 * String helpers that many log lines share: a message made of a prefix and a value, logged at
 * debug level, and a builder started from three parts.
 */
public final class a_2 {

    private a_2() {
    }

    public static void u(String prefix, String value, Logger logger) {
        logger.debug(prefix + value);
    }

    public static StringBuilder o(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
