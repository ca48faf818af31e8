package events.flow;

import org.jetbrains.annotations.NotNull;

import flowops.FlowSource;

/**
 * Exposes the event stream for collectors.
 */
public interface EventSource {
    @NotNull
    FlowSource getFlow();
}
