/*
 * Turns a byte count into display text by delegating to StringUtils.formatSize, always passing 1
 * as its first argument.
 */
package util;

import app.foreground.StringUtils;

/** Byte counts as text for the user, such as "1.5 MB". */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static String formatSize(long size) {
        return StringUtils.formatSize(1, size);
    }
}
