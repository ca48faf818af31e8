package events.flow;

import coroutine.FlowContinuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import result.UnitValue;

/**
 * Event stream that can also be written to, either suspending or non-suspending.
 */
public interface EventChannel extends EventSource {
    @Nullable
    Object emit(@NotNull Event event, @NotNull FlowContinuation<? super UnitValue> continuation);

    boolean tryEmit(@NotNull Event event);
}
