// Stand-in for a bundled SDK's event type, as its event source hands it to listeners.
package listeners;

public class Event {
    public final String name;

    public Event(String name) {
        this.name = name;
    }
}
