/*
 * Handles the daily report broadcast. When the daily report is enabled, it schedules the next
 * alarm for tomorrow and then tries to send the app diary reminder notification. When it is
 * disabled, the receiver returns without scheduling anything or notifying.
 */
package ora.lib.appdiary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.Logger2;

import app.notification3.NotificationManagerHelper;

import app.notify.AppDiaryReminder;

import app.diary.alarm.DailyReportScheduler;

import rt.AppDiaryGate;

public class AppDiaryNotificationReceiver extends BroadcastReceiver {

    public static final Logger2 LOG = new Logger2("AppDiaryNotificationReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent == null) {
            return;
        }
        LOG.d("==> onReceive");
        if (!AppDiaryGate.isDailyReportEnabled(context)) {
            LOG.d("daily report not enabled");
            return;
        }
        // The next day's alarm is set before the notification is tried, so the rescheduling does
        // not depend on the send.
        DailyReportScheduler.getInstance(context).scheduleForTomorrow();
        NotificationManagerHelper notificationHelper = NotificationManagerHelper.getInstance(context);
        NotificationManagerHelper.trySend(new AppDiaryReminder(notificationHelper.context, true));
    }
}
