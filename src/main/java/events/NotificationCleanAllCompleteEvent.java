package events;

/**
 * Posted on the event bus when all notification cleaning has finished.
 */
public final class NotificationCleanAllCompleteEvent {
}
