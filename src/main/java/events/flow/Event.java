package events.flow;

/**
 * An event on an EventChannel: start, ready, idle, delay and error, some wrapping another.
 */
public interface Event {
}
