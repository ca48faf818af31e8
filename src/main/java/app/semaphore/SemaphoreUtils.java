/*
 * Holds the NO_OWNER marker Symbol. createWaiter builds a new SemaphoreWaiter with false on each
 * call.
 */
package app.semaphore;

import org.jetbrains.annotations.NotNull;

import rr.Symbol;

public final class SemaphoreUtils {
    @NotNull
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");

    public static SemaphoreWaiter createWaiter() {
        return new SemaphoreWaiter(false);
    }
}
