// Stand-in for a library's resource helper under a renamed name: releases a task's payload.
package common;

import java.io.Closeable;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Closes the payload if it can be closed; anything else is left to the garbage collector. */
    public static void release(Object payload) {
        if (payload instanceof Closeable) {
            try {
                ((Closeable) payload).close();
            } catch (Exception ignored) {
                // Releasing is best effort.
            }
        }
    }
}
