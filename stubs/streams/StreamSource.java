// Stand-in for a bundled SDK's event stream source: listeners hear each event.
package streams;

import listeners.Event;

public final class StreamSource {
    private StreamSource() {
    }

    public interface Listener {
        void onEvent(Event event);
    }
}
