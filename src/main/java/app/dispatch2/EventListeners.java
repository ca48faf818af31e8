/*
 * Cannot be instantiated; it only scopes the Event callback, whose invoke is called once per
 * listener with that listener as the argument.
 */
package app.dispatch2;

/**
 * Holds the event type that is handed each registered listener in turn.
 */
public final class EventListeners {

    private EventListeners() {
    }

    /** Delivers one event to one listener. */
    public interface Event {
        void invoke(Object listener);
    }
}
