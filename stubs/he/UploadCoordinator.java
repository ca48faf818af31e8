// Stand-in for the event-transport library's upload coordinator (a renamed library internal): it
// keeps persisted events in memory and notes scheduled uploads; there is no backend to send to.
package he;

import java.util.ArrayList;
import java.util.List;

import transport.EventRecord;
import transport.TransportTarget;

public final class UploadCoordinator {
    public final Store store = new Store();
    public final Scheduler scheduler = new Scheduler();

    public static final class Store {
        public final List<EventRecord> events = new ArrayList<>();

        public synchronized void persist(TransportTarget target, EventRecord event) {
            // The target is ignored here, whereas the library's event store writes the event and
            // its target to SQLite.
            events.add(event);
        }
    }

    public static final class Scheduler {
        public final List<TransportTarget> scheduled = new ArrayList<>();

        public synchronized void schedule(TransportTarget target, int attempt) {
            scheduled.add(target);
        }
    }
}
