package events;

/**
 * Posted on the event bus when the notification cleaner has been switched on.
 */
public final class NotificationCleanEnabledEvent {
}
