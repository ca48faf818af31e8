/*
 * Two-call contract: await takes an optional callback plus a continuation token and may return a
 * result, and resume receives a return code.
 */
package app.semaphore;

import oq.AdLoadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tq.FlowContinuation;

public interface PermitWaiter {

    @Nullable
    Object await(@Nullable Object callback, @NotNull FlowContinuation<? super AdLoadCallback> token);

    void resume(@Nullable Object returnCode);

}
