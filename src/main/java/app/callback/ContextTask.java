/*
 * Runs one of two actions on a stored Context: type 0 passes it to Ac.d, and every other type
 * sends a ChristmasSaleReminder through NotificationManagerHelper.
 */
package app.callback;

import android.content.Context;

import com.inmobi.media.Ac;

import logging.Logger;

import app.notification3.NotificationManagerHelper;

import app.notify.ChristmasSaleReminder;

import reminder.ReminderChecker;

public final class ContextTask implements Runnable {
    public final int type;
    public final Context context;

    public ContextTask(Context context, int n) {
        this.type = n;
        this.context = context;
    }

    @Override
    public final void run() {
        int n = this.type;
        Context context = this.context;
        switch (n) {
            case 0:
                Ac.d(context);
                return;
            default: {
                Logger log = ReminderChecker.LOG;
                NotificationManagerHelper notificationManagerHelper = NotificationManagerHelper.getInstance(context);
                // The reminder is built with the helper's own context instead of the stored one,
                // and the static trySend receives only the reminder.
                NotificationManagerHelper.trySend(new ChristmasSaleReminder(notificationManagerHelper.context, true));
                return;
            }
        }
    }
}
