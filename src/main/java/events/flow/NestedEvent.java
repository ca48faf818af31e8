/*
 * Event that carries an ErrorEvent in a final field that must not be null.
 */
package events.flow;

import org.jetbrains.annotations.NotNull;

public final class NestedEvent implements Event {
    @NotNull
    public final ErrorEvent event;

    public NestedEvent(@NotNull ErrorEvent errorEvent) {
        this.event = errorEvent;
    }
}
