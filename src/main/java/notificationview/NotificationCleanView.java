/*
 * Lets the presenter get a context from the screen and pass it the list of notifications to
 * display.
 */
package notificationview;

import android.content.Context;

import java.util.List;

import mvp.BaseView;

/**
 * View contract of the notification cleaner screen: shows the intercepted notifications.
 */
public interface NotificationCleanView extends BaseView {
    Context getContext();

    void showNotifications(List items);
}
