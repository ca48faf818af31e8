/*
 * Event that carries a DelayEvent, set once at construction and never null.
 */
package events.flow;

import org.jetbrains.annotations.NotNull;

public final class DelayCarrierEvent implements Event {
    @NotNull
    public final DelayEvent event;

    public DelayCarrierEvent(@NotNull DelayEvent delayEvent) {
        this.event = delayEvent;
    }
}
