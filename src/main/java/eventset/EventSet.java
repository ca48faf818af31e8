/*
 * Only a namespace for the Event interface; the private constructor keeps the class from being
 * instantiated.
 */
package eventset;

/**
 * Holds the event type that is handed each registered listener in turn.
 */
public final class EventSet {

    private EventSet() {
    }

    /** Delivers one event to one listener. */
    public interface Event {
        void invoke(Object listener);
    }
}
