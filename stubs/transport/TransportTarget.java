// Stand-in for the event transport library's transport context (not served here): the backend an
// event goes to and the priority it is sent with.
package transport;

import priority.EventPriority;

public final class TransportTarget {
    public final String backendName;
    public final EventPriority priority;

    public TransportTarget(String backendName, EventPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public EventPriority getPriority() {
        return priority;
    }

    public TransportTarget withPriority(EventPriority priority) {
        return new TransportTarget(backendName, priority);
    }
}
