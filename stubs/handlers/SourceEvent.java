// Stand-in for an event type of a library under a renamed package (not served here): an event that
// carries the event source it came from.
package handlers;

import events.flow.EventSource;

public final class SourceEvent {
    public final EventSource source;

    public SourceEvent(EventSource source) {
        this.source = source;
    }
}
