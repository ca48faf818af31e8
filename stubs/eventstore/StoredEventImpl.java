// Stand-in for the event transport library's persisted event value (not served here).
package eventstore;

import transport.EventRecord;
import transport.TransportTarget;

public final class StoredEventImpl implements StoredEvent {
    private final long id;
    private final TransportTarget target;
    private final EventRecord event;

    public StoredEventImpl(long id, TransportTarget target, EventRecord event) {
        this.id = id;
        this.target = target;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportTarget getTarget() {
        return target;
    }

    @Override
    public EventRecord getEvent() {
        return event;
    }
}
