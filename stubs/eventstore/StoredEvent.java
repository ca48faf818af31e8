// Stand-in for the event transport library's persisted event (not served here): an event with the
// row id it is stored under and the transport it goes to.
package eventstore;

import transport.EventRecord;
import transport.TransportTarget;

public interface StoredEvent {
    long getId();

    TransportTarget getTarget();

    EventRecord getEvent();
}
