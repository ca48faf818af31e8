/*
 * Delivers a stored delayed news item as a notification when the broadcast arrives, but only if an
 * item is stored and the device is unlocked. After sending, it clears the stored item.
 */
package ora.lib.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lock.util.LockScreenHelper;

import news.DelayedNews;

import newsstorage.DelayedNewsStorage;

import app.notification3.NotificationManagerHelper;

public class NewsNotificationReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        LockScreenHelper lockScreenHelper = LockScreenHelper.getInstance();
        Context applicationContext = context.getApplicationContext();
        lockScreenHelper.getClass();
        DelayedNews delayedNews = DelayedNewsStorage.getDelayedNews(applicationContext);
        if (delayedNews == null) {
            return;
        }
        // A locked device leaves the item stored, so a later broadcast that arrives after
        // unlocking can still deliver it.
        if (!LockScreenHelper.isUnlocked(applicationContext)) {
            return;
        }
        // Show the pending news, then clear it so it is delivered only once
        NotificationManagerHelper notificationManagerHelper = NotificationManagerHelper.getInstance(applicationContext);
        notificationManagerHelper.sendNews(delayedNews, true);
        DelayedNewsStorage.setDelayedNews(applicationContext, null);
    }
}
