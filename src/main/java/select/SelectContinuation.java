/*
 * Continuation used by select: it can try a resume with a value, resume with a value or fail with
 * an e1_2 handle, and it exposes its coroutine context.
 */
package select;

import kotlin.coroutines.CoroutineContext;
import mr.e1_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SelectContinuation<R> {

    boolean tryResume(@NotNull Object value, @Nullable Object idempotent);

    void resume(@Nullable Object value);

    void resumeWithException(@NotNull e1_2 handle);

    /**
     * The context of this continuation.
     */
    @NotNull
    CoroutineContext getContext();
}
