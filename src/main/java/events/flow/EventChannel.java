/*
 * EventSource that also accepts events: emit may suspend the caller, while tryEmit returns at once
 * whether the event was taken.
 */
package events.flow;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public interface EventChannel extends EventSource {
    @Nullable
    Object emit(@NotNull Event event, @NotNull Continuation<? super Unit> continuation);

    boolean tryEmit(@NotNull Event event);
}
