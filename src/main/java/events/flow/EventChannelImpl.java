/*
 * Backs EventChannel with one shared flow that both emit paths and all collectors use.
 */
package events.flow;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class EventChannelImpl implements EventChannel {
    @NotNull
    public final MutableSharedFlow flow;

    public EventChannelImpl() {
        // With no replay, collectors see only events sent after they subscribe, and events sent
        // with no subscriber are lost. Up to 16 events wait for slow collectors, and past that the
        // oldest is dropped, so emit never suspends and tryEmit always returns true.
        this.flow = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    }

    @Override // events.flow.EventChannel
    @Nullable
    public final Object emit(@NotNull Event event, @NotNull Continuation<? super Unit> continuation) {
        Object result = this.flow.emit(event, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override // events.flow.EventSource
    public final MutableSharedFlow getFlow() {
        return this.flow;
    }

    @Override // events.flow.EventChannel
    public final boolean tryEmit(@NotNull Event event) {
        return this.flow.tryEmit(event);
    }
}
