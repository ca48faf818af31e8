/*
 * Closes a resource at the end of a block while keeping the block's own throwable as the primary
 * one.
 */
package app.io;

import java.io.Closeable;

import kotlin.ExceptionsKt;

import org.jetbrains.annotations.Nullable;

public final class CloseableUtils {
    /**
     * With no pending throwable, a close failure propagates. With one, a close failure is attached
     * to it as suppressed and swallowed, and rethrowing the pending throwable is left to the
     * caller.
     */
    public static final void closeFinally(@Nullable Closeable closeable, @Nullable Throwable t) {
        try {
            if (closeable != null) {
                if (t == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable t2) {
                    ExceptionsKt.addSuppressed(t, t2);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
