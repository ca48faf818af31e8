// Stand-in for a bundled SDK's event source: its listeners hear each event.
package listeners;

public final class EventSource {
    private EventSource() {
    }

    public interface Listener {
        void onEvent(Event event);
    }
}
