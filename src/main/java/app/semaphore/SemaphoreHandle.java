/*
 * tryAcquire takes an AcquireContinuation token and may return null. release takes no arguments.
 */
package app.semaphore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SemaphoreHandle {

    @Nullable
    Object tryAcquire(@NotNull AcquireContinuation token);

    void release();

}
