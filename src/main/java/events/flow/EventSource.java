/*
 * Exposes the shared flow that event collectors subscribe to.
 */
package events.flow;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface EventSource {
    @NotNull
    MutableSharedFlow getFlow();
}
