/*
 * Handler callback that treats the target as a JunkNotificationListener for every kind and
 * dispatches on message.what. Messages 0 and 1 must carry a StatusBarNotification in obj, or the
 * cast fails.
 */
package io.bidmachine.media3.exoplayer.offline;

import android.os.Handler;
import android.os.Message;
import android.service.notification.StatusBarNotification;

import app.notification.JunkNotificationListener;

/**
 * Main-thread messages; kind 1 serves the notification cleaner's listener: 0 removes an
 * intercepted notification found by a rescan, 1 removes a newly posted intercepted notification
 * and updates the summary notification, 2 and 3 update the summary notification.
 */
public final class d_2 implements Handler.Callback {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Kind 1 and every other kind take the same path, so kind does not affect handling.
        switch (kind) {
            case 1:
            default:
                JunkNotificationListener listener = (JunkNotificationListener) target;
                switch (message.what) {
                    case 0:
                        listener.dismissNotification((StatusBarNotification) message.obj);
                        break;
                    case 1:
                        listener.dismissNotification((StatusBarNotification) message.obj);
                        listener.updateNotificationSummary();
                        break;
                    case 2:
                    case 3:
                        listener.updateNotificationSummary();
                        break;
                    default:
                        // Unknown what values return false, so the Handler falls back to its own
                        // handleMessage.
                        return false;
                }
                // true tells the Handler the message was consumed.
                return true;
        }
    }
}
