/*
 * Decides when to post reminder notifications and records when it last did so. Reminders are
 * normally shown only when their own shouldRemind check passes. Battery reminders are limited by a
 * remote-configured interval stored in the notification_reminder preferences. News goes straight
 * through. Random reminders are drawn from a shuffled pool, gated by user agreement and a separate
 * interval. One process-wide instance holds the application context and a short queue of
 * notification ids, which caps tracked random reminders at two.
 */
package app.notification3;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.analytics.Logger2;
import logutil.LogHelper;
import news.DelayedNews;
import app.notify.BatteryInfoReminder;
import app.notify.ElviFenReminder;
import app.notify.MireRiaReminder;
import app.notify.NetworkTrafficReminder;
import app.notify.NewsReminder;
import app.notify.NotificationReminder;
import app.notify.JalriViaReminder;
import app.notify.GarveVelRemindItem;
import app.notify.RecentAppRemindItem;
import app.notify.Reminder;
import app.notify.CalvoViaRemindItem;
import app.notify.SimilarPhotosRemindItem;
import app.notify.SwipeCleanRemindItem;
import app.notify.TimedReminder;
import app.notify.VideoCompressorRemindItem;
import app.notify.WifiSecurityRemindItem;
import app.remoteconfig.RemoteConfig;
import app.utils.ListUtils;

public final class NotificationManagerHelper {
    public static final Logger2 LOG = Logger2.create(NotificationManagerHelper.class);
    @SuppressLint("StaticFieldLeak")
    public static volatile NotificationManagerHelper instance;
    /**
     * Holds the application context, so the long-lived singleton does not keep an Activity alive.
     */
    public final Context context;
    /**
     * Notification ids of random reminders posted by sendRandomRemind, oldest first, kept to at
     * most two entries.
     */
    public final LinkedList pendingIds = new LinkedList();

    public NotificationManagerHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Calls show only when shouldRemind approves, and returns false without calling show
     * otherwise. onShown receives the show result even when it is false.
     */
    public static boolean trySend(NotificationReminder reminder) {
        if (reminder.shouldRemind()) {
            boolean show = reminder.show();
            reminder.onShown(show);
            return show;
        }
        return false;
    }

    /**
     * Lazily creates the single instance with double-checked locking. The context passed on later
     * calls is ignored.
     */
    public static NotificationManagerHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationManagerHelper.class) {
                if (instance == null) {
                    instance = new NotificationManagerHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Cancels the posted notification whose id is type. Nothing happens if the notification
     * service is unavailable.
     */
    public void cancelNotification(int type) {
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(type);
        }
    }

    /**
     * Posts a battery reminder at most once per TargetSpecificNotificationInterval (default
     * 3600000 ms, one hour). The timestamp is saved only when the reminder was actually shown, so
     * a declined attempt does not start a new wait.
     */
    public void sendBatteryInfo(int type) {
        LogHelper.logWithValue("==> sendBatteryInfoNotification, type: ", type, LOG);
        // Holding the lock across the read, the send and the write stops two callers from both
        // passing the interval check before either stores its time.
        synchronized (this) {
            SharedPreferences preferences = context.getSharedPreferences("notification_reminder", 0);
            // A missing timestamp reads as -1. Now minus -1 is far above 3600000, so the first
            // call passes the interval check.
            long lastSendTime = preferences != null
                    ? preferences.getLong("last_send_target_specific_notification_time", -1L) : -1L;
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            long sendInterval = remoteConfig.getLong(3600000L, "app", "TargetSpecificNotificationInterval");
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastSendTime > sendInterval && Boolean.valueOf(trySend(new BatteryInfoReminder(this.context, type)))) {
                SharedPreferences preferences1 = context.getSharedPreferences("notification_reminder", 0);
                SharedPreferences.Editor editor;
                if (preferences1 == null) {
                    editor = null;
                } else {
                    editor = preferences1.edit();
                }
                if (editor != null) {
                    editor.putLong("last_send_target_specific_notification_time", currentTimeMillis);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Hands the news reminder straight to trySend, with no interval check here.
     */
    public void sendNews(DelayedNews delayedNews, boolean isDelayed) {
        String message = "==> sendNewsNotification, isDelayed: " + isDelayed;
        LOG.debug(message);
        trySend(new NewsReminder(this.context, delayedNews, isDelayed));
    }

    /**
     * Picks and shows one reminder, and does nothing until is_agreement_agreed is set in the main
     * preferences. Unless force is set, a call within NotificationRemindInterval (default 10800000
     * ms, three hours) of the last remind narrows the pool to a single news reminder. When
     * always_notify_remind is on, the full pool is used anyway.
     */
    public void sendRandomRemind(boolean force) {
        TimedReminder[] array;
        Context context = this.context;
        SharedPreferences preferences = context.getSharedPreferences("main", 0);
        if (preferences == null || !preferences.getBoolean("is_agreement_agreed", false)) {
           return;
        }
        ArrayList arrayList = new ArrayList();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences reminderPreferences = context.getSharedPreferences("notification_reminder", 0);
        // With no saved time, the default -1 makes sinceRemind now+1, far above the interval, so
        // the first run is not treated as within it. A saved time in the future gives a
        // non-positive value, which is also treated as outside the interval.
        long sinceRemind = currentTimeMillis
                - (reminderPreferences != null ? reminderPreferences.getLong("last_remind_time", -1L) : -1L);
        long remindInterval = RemoteConfig.getInstance().getLong(10800000L, "app", "NotificationRemindInterval");
        boolean withinInterval = !force &&
                (sinceRemind > 0L && sinceRemind < remindInterval);
        // Within the interval only news may be shown, unless reminders are always allowed
        boolean onlyNews = false;
        if (withinInterval) {
            SharedPreferences prefs = context.getSharedPreferences("main", 0);
            onlyNews = prefs == null || !prefs.getBoolean("always_notify_remind", false);
        }
        if (onlyNews) {
            LOG.debug("Less than interval since last notification remind, interval: " + remindInterval);
            LOG.debug("Try to show news");
            arrayList.add(new NewsReminder(context));
        } else {
            array = new TimedReminder[]{
                    new MireRiaReminder(context, true),
                    new ElviFenReminder(context, true),
                    new SimilarPhotosRemindItem(context, true),
                    new CalvoViaRemindItem(context, true),
                    new NetworkTrafficReminder(context, true),
                    new RecentAppRemindItem(context, true),
                    new WifiSecurityRemindItem(context, true),
                    new JalriViaReminder(context, true),
                    new VideoCompressorRemindItem(context, true),
                    new SwipeCleanRemindItem(context, true),
                    new GarveVelRemindItem(context, true)
            };
            arrayList.addAll(Arrays.asList(array));
        }
        // Shuffling randomises the order, which also randomises the fallback below that takes the
        // first matching entry.
        Collections.shuffle(arrayList);
        List<Reminder> list = arrayList;

        ArrayList arrayList2 = new ArrayList();
        // Keeps only the reminders whose own shouldRemind check passes.
        if (ListUtils.isNotEmpty(list)) {
            for (Reminder item : list) {
                if (item.shouldRemind()) {
                    arrayList2.add(item);
                }
            }
        }
        Reminder reminder = null;
        // When none qualifies and always_notify_remind is on, the first non-news reminder of the
        // shuffled list is taken without checking shouldRemind. In the news-only case the list
        // holds just a news reminder, so nothing is found and the method returns.
        if (arrayList2.isEmpty()) {
            SharedPreferences preferences2 = context.getSharedPreferences("main", 0);
            boolean alwaysNotify = false;
            if (preferences2 != null) {
               alwaysNotify = preferences2.getBoolean("always_notify_remind", false);
            }

            if (alwaysNotify) {
                LOG.debug("Always show remind, pick one");
                reminder = (Reminder) list.stream().filter(new NotificationPredicate(0)).findFirst().orElse(null);
            }
        } else {
            // Picks uniformly at random among the qualifying reminders.
            reminder = (Reminder) arrayList2.get(new Random().nextInt(arrayList2.size()));
        }
        if (reminder == null) {
            return;
        }
        LOG.debug("Random choose : " + reminder.getTypeName());
        boolean isShown = reminder.show();
        reminder.onShown(isShown);
        // The remind time and the pending-id queue change only for a reminder that was actually
        // shown.
        if (isShown) {
            LOG.debug("Send notification remind, type: " + reminder);
            long currentTimeMillis2 = System.currentTimeMillis();
            SharedPreferences preferences3 = context.getSharedPreferences("notification_reminder", 0);
            SharedPreferences.Editor edit = null;
            if (preferences3 != null) {
                edit = preferences3.edit();
            }
            if (edit != null) {
                edit.putLong("last_remind_time", currentTimeMillis2);
                edit.apply();
            }
            // Keeps at most two tracked ids. For example, with the queue [A, B] and C shown, A is
            // polled and cancelled, giving [B, C]. If the new reminder is A itself, A is polled
            // but not cancelled, giving [B, A].
            if (this.pendingIds.size() >= 2) {
                Integer pendingId = (Integer) this.pendingIds.poll();
                if (!Objects.equals(pendingId, Integer.valueOf(reminder.getNotificationId()))) {
                    LOG.debug("Dismiss notification for : " + pendingId);
                    cancelNotification(pendingId);
                }
            }
            // Removing before adding moves a re-shown id to the newest end instead of listing it
            // twice.
            this.pendingIds.remove(Integer.valueOf(reminder.getNotificationId()));
            this.pendingIds.add(Integer.valueOf(reminder.getNotificationId()));
        }
    }
}
