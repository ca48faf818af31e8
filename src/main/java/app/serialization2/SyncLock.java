/*
 * Provides one shared object for code to synchronize on as a lock.
 */
package app.serialization2;

import org.jetbrains.annotations.NotNull;

public final class SyncLock {

    public static final @NotNull Object LOCK = new Object();
}
