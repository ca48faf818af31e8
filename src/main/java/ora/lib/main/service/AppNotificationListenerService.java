/*
 * Receives notification-listener lifecycle events and posted/removed notifications from the
 * system, and forwards each one unchanged to every callback in an internal list. The list is built
 * in onCreate and holds a single JunkNotificationListener, so every other callback relies on
 * onCreate having run first. Setup callbacks call super before the listeners, while teardown
 * callbacks notify the listeners before calling super.
 */
package ora.lib.main.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.notification.JunkNotificationListener;

import listener.NotificationCallback;

import java.util.ArrayList;

public class AppNotificationListenerService extends NotificationListenerService {

    /**
     * Created in onCreate and null until then; every forwarding method iterates it without a null
     * check.
     */
    public ArrayList<NotificationCallback> listeners;

    @Override
    public final void onCreate() {
        super.onCreate();
        listeners = new ArrayList<>();

        listeners.add(new JunkNotificationListener());

        for(NotificationCallback notificationListener : listeners) {
           notificationListener.onCreate(this);
        }
    }

    @Override
    public final void onDestroy() {

        // Listeners are torn down before super.onDestroy, so the service they receive is still
        // live.
        for(NotificationCallback notificationListener : listeners) {
            notificationListener.onDestroy(this);
        }

        super.onDestroy();
    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();

        for(NotificationCallback notificationListener : listeners) {
            notificationListener.onListenerConnected(this);
        }
    }

    @Override
    public final void onListenerDisconnected() {

        for(NotificationCallback notificationListener : listeners) {
            notificationListener.onListenerDisconnected(this);
        }

        super.onListenerDisconnected();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification notification) {

        for(NotificationCallback notificationListener : listeners) {
            notificationListener.onNotificationPosted(notification);
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification notification) {

        for(NotificationCallback notificationListener : listeners) {
            notificationListener.onNotificationRemoved(notification);
        }
    }

}
