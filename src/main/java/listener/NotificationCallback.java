/*
 * Lets several handlers share one NotificationListenerService; an implementer must supply every
 * callback except onNotificationRemoved, which by default does nothing.
 */
package listener;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * One handler of the app's notification listener service: the service hands each of its
 * callbacks on to every handler in turn.
 */
public interface NotificationCallback {
    void onCreate(NotificationListenerService service);

    void onDestroy(NotificationListenerService service);

    void onListenerConnected(NotificationListenerService service);

    void onListenerDisconnected(NotificationListenerService service);

    /**
     * Receives only the posted notification, not the service that got it.
     */
    void onNotificationPosted(StatusBarNotification notification);

    default void onNotificationRemoved(StatusBarNotification notification) {
    }
}
