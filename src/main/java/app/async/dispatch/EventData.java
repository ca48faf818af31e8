package app.async.dispatch;

/**
 * The payload that a ListenerCallback hands to an EventHandler; its users read nothing from it
 * but its type.
 */
public final class EventData {
}
