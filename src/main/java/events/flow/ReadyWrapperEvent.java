/*
 * Event that holds one ReadyEvent, fixed at construction and non-null.
 */
package events.flow;

import org.jetbrains.annotations.NotNull;

public final class ReadyWrapperEvent implements Event {
    @NotNull
    public final ReadyEvent event;

    public ReadyWrapperEvent(@NotNull ReadyEvent readyEvent) {
        this.event = readyEvent;
    }
}
