/*
 * Has no state or methods, and its private constructor stops it from being instantiated.
 */
package notificationfilter;

/**
 * Filter of the notifications the notification cleaner keeps. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class NotificationFilter {
    private NotificationFilter() {
    }
}
