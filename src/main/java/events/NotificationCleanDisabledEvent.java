package events;

/**
 * Posted on the event bus when the notification cleaner has been switched off.
 */
public final class NotificationCleanDisabledEvent {
}
