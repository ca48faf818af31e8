// Stand-in for an outside SDK's event hub (not served here): the listener and entry types that the
// app's dispatch classes implement and complete.
package events;

public class EventHub {
    /** Told of the hub's events. */
    public interface Listener {
    }

    /** Handles one entry handed out by the hub. */
    public interface EntryHandler {
        void handleEvent(Entry entry, EventHub hub);
    }

    /** One queued event; done once completed. */
    public static class Entry {
        public boolean completed;

        public void complete() {
            completed = true;
        }
    }
}
