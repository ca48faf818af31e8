package events;

/**
 * Posted on the event bus when one round of notification cleaning has finished.
 */
public final class NotificationCleanCompleteEvent {
}
