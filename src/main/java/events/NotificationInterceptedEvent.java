package events;

/**
 * Posted on the event bus when the notification cleaner has intercepted a notification.
 */
public final class NotificationInterceptedEvent {
}
