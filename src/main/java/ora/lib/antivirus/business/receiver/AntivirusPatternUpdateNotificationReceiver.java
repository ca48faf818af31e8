/*
 * Decides, on each broadcast, whether to post the virus database update notification. It stops
 * early for a null intent or when the remote flag is off; the flag counts as on when unset. It
 * then reads the last pattern check time from the virus_scan preferences and posts the
 * notification only when that check is not within the past 12 hours.
 */
package ora.lib.antivirus.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.analytics.Logger2;

import app.notification3.NotificationManagerHelper;

import app.notify.VirusDbUpdateNotification;

import app.remoteconfig.RemoteConfig;

public class AntivirusPatternUpdateNotificationReceiver extends BroadcastReceiver {
    public static final Logger2 LOG = new Logger2("AntivirusPatternUpdateNotificationReceiver");

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        LOG.debug("==> onReceive");
        if (!RemoteConfig.getInstance().getBoolean("app", "IsVirusPatternUpdateEnabled", true)) {
            LOG.debug("Virus pattern update not enabled");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = context.getSharedPreferences("virus_scan", 0);
        long j = sharedPreferences == null ? 0L : sharedPreferences.getLong("last_check_virus_pattern_update_time", 0L);
        // 43200000 ms is 12 hours. A stored 0 (never checked) gives a huge gap and so notifies. A
        // stored time ahead of the clock fails the first test and also notifies.
        if (currentTimeMillis > j && currentTimeMillis - j < 43200000) {
            LOG.debug("has checked virus pattern within 12 hours, no need to notify");
            return;
        }
        NotificationManagerHelper notificationManagerHelper = NotificationManagerHelper.getInstance(context);
        NotificationManagerHelper.trySend(new VirusDbUpdateNotification(notificationManagerHelper.context, true));
    }
}
