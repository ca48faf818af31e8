package events.flow;

import coroutine.FlowContinuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import flowops.FlowSource;
import flowops.SharedFlows;

import flowbuffer.BufferOverflow;

import result.UnitValue;

import state.CoroutineState;

public final class EventChannelImpl implements EventChannel {
    @NotNull
    public final FlowSource flow;

    public EventChannelImpl() {
        // No replay and a buffer of 16; when full the oldest event is dropped, so emitters never
        // block and slow collectors may miss events.
        this.flow = SharedFlows.create(0, 16, BufferOverflow.DROP_OLDEST, 1);
    }

    @Override // events.flow.EventChannel
    @Nullable
    public final Object emit(@NotNull Event event, @NotNull FlowContinuation<? super UnitValue> continuation) {
        Object result = this.flow.emit(event, continuation);
        // Passes through the suspension marker so the caller suspends; otherwise completes with
        // Unit.
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    @Override // events.flow.EventSource
    public final FlowSource getFlow() {
        return this.flow;
    }

    @Override // events.flow.EventChannel
    public final boolean tryEmit(@NotNull Event event) {
        return this.flow.tryEmit(event);
    }
}
