/*
 * Event that wraps a single DelayEvent in a final, non-null field.
 */
package events.flow;

import org.jetbrains.annotations.NotNull;

public final class DelayWrapperEvent implements Event {
    @NotNull
    public final DelayEvent event;

    public DelayWrapperEvent(@NotNull DelayEvent delayEvent) {
        this.event = delayEvent;
    }
}
