/*
 * Receives notification-listener service lifecycle events and posted notifications; every method
 * has an empty default body, so an implementation overrides only the events it needs.
 */
package dy;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public interface NotificationListenerCallbacks {
    default void onServiceConnected(NotificationListenerService service) {}
    default void onServiceDisconnected(NotificationListenerService service) {}
    default void onNotificationPosted(StatusBarNotification statusBarNotification) {}
    default void onServiceDestroyed(NotificationListenerService service) {}
    default void onServiceStarted(NotificationListenerService service) {}
}
