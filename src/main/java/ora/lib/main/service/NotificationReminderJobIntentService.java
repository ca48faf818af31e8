/*
 * Job-queue work handler that ignores the incoming intent and asks the notification helper
 * singleton to send a random reminder, passing false.
 */
package ora.lib.main.service;

import android.content.Intent;

import app.notification3.NotificationManagerHelper;

import app.support.ThinkJobIntentService;

public class NotificationReminderJobIntentService extends ThinkJobIntentService {

    public static final int JOB_ID = 0;

    @Override
    public final void onHandleWork(Intent intent) {
        NotificationManagerHelper.getInstance(this).sendRandomRemind(false);
    }

}
