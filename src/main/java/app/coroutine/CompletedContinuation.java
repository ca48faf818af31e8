/*
 * Singleton continuation that stands for one that has already finished. Reading its context and
 * resuming it both throw IllegalStateException, so any later use fails at once. Only toString
 * answers normally.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class CompletedContinuation implements Continuation<Object> {
    /**
     * The class has no fields, so this one shared object can serve every caller.
     */
    @NotNull
    public static final CompletedContinuation INSTANCE = new CompletedContinuation();

    @Override
    @NotNull
    public final CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete".toString());
    }

    @Override
    public final void resumeWith(@NotNull Object value) {
        throw new IllegalStateException("This continuation is already complete".toString());
    }

    @Override
    @NotNull
    public final String toString() {
        return "This continuation is already complete";
    }
}
