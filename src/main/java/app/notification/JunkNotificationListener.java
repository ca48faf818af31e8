/*
 * Filters posted notifications on a worker thread, stores those whose app is configured for
 * interception, and keeps an ongoing foreground notification that summarises the stored junk.
 * Platform callbacks and EventBus events only queue messages on workerHandler: what 1 checks one
 * posted notification, what 2 scans all active ones, and what 3 only reloads the summary. The
 * worker writes the shared volatile summary and then forwards a message to mainHandler. onCreate
 * must run before the other callbacks, because it creates both handlers, the junk list and the
 * RemoteViews that updateNotificationSummary fills.
 */
package app.notification;

import app.compat.ChannelSoundHelper;
import app.compat.FocusChannelHelper;
import app.compat.ReceiverChannelHelper;

import jallatro.SamsungDevice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import ads.util.AdUtils;

import app.analytics.Logger2;

import app.telsara.TelsaRaManager;
import app.telsara.TelsaRaSettings;
import app.telsara.NotificationSummaryLoader;

import listener.NotificationCallback;

import config.NotificationConfigCursor;

import events.NotificationCleanAllCompleteEvent;
import events.NotificationCleanCompleteEvent;
import events.NotificationCleanDisabledEvent;
import events.NotificationCleanEnabledEvent;
import events.NotificationInterceptedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import summary.NotificationSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.telsara.model.JunkNotificationInfo;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;

import org.greenrobot.eventbus.ThreadMode;

import phone.clean.master.battery.antivirus.ora.R;

import database.DatabaseHelper;

import androidx.core.content.ContextCompat;

public final class JunkNotificationListener implements NotificationCallback {
    public static final Logger2 LOG;
    /**
     * Static, so it is shared by every instance. onCreate resets it to 0, and otherwise it is set
     * only from summary.junkCount. onNotificationPosted stops queuing work once it reaches 500, so
     * the cap follows the last loaded summary rather than each single interception.
     */
    public static int junkCount;
    public NotificationListenerService listenerService;
    public Handler mainHandler;
    public TelsaRaManager cleanManager;
    /**
     * Written on the worker thread after each reload; volatile makes the newest summary visible to
     * whichever thread runs updateNotificationSummary. It stays null until the first reload, and
     * until then that method does nothing.
     */
    public volatile NotificationSummary summary;
    public List<JunkNotificationInfo> junkNotifications;
    /**
     * A single RemoteViews instance is reused and changed on every update, so anything set earlier
     * stays until it is overwritten.
     */
    public RemoteViews notificationViews;
    public Handler workerHandler;

    /**
     * Decides whether a notification is junk and, if so, stores it; it returns true exactly when
     * the app's config says to intercept. It is static with the listener passed in, and it runs on
     * the worker thread because it queries the database. A package with no config row gets one
     * through addAppConfig, and that new row's interceptType decides. Only an interceptType of 1
     * means intercept.
     */
    public static boolean shouldIntercept(JunkNotificationListener junkNotificationListener, StatusBarNotification statusBarNotification) {
        TelsaRaManager telsaRaManager = junkNotificationListener.cleanManager;
        Notification notification = statusBarNotification.getNotification();
        // Notifications that are not clearable, a null Notification, and any with flag bit 64 set
        // (logged below as foreground) skip the lookup and fall through to return false.
        if (statusBarNotification.isClearable() && notification != null && (notification.flags & 64) != 64) {
            String packageName = statusBarNotification.getPackageName();
            boolean intercept;
            NotificationConfigCursor notificationConfigCursor = null;
            try {
                // Only the first matching row is read; any further rows for the same package are
                // ignored.
                Cursor query = ((DatabaseHelper) telsaRaManager.configDao.databaseHelper).getReadableDatabase().query("notification_clean_config", null, "package_name=?", new String[]{packageName}, null, null, null, null);
                notificationConfigCursor = new NotificationConfigCursor(query);
                if (!notificationConfigCursor.moveToFirst()) {
                    TelsaRaManager.LOG.b("No info in db");
                    intercept = telsaRaManager.addAppConfig(packageName).interceptType == 1;
                } else if (notificationConfigCursor.cursor.getInt(notificationConfigCursor.interceptTypeColumn) == 1) {
                    TelsaRaManager.LOG.b("Intercept due to InterceptType: 1 in db");
                    intercept = true;
                } else {
                    TelsaRaManager.LOG.b("No Intercept due to InterceptType: 0 in db");
                    intercept = false;
                }
            } finally {
                if (notificationConfigCursor != null) {
                    notificationConfigCursor.close();
                }
            }
            if (intercept) {
                LOG.b("Intercepting this notification, package: " + statusBarNotification.getPackageName());
                // Failures while storing are only logged, and the method still returns true. The
                // caller therefore treats the notification as intercepted even if nothing was
                // saved.
                try {
                    Notification postedNotification = statusBarNotification.getNotification();
                    String notificationPackage = statusBarNotification.getPackageName();
                    CharSequence titleText = postedNotification.extras.getCharSequence("android.title");
                    String title = titleText != null ? titleText.toString() : null;
                    CharSequence contentText = postedNotification.extras.getCharSequence("android.text");
                    String text = contentText != null ? contentText.toString() : null;
                    int id = statusBarNotification.getId();
                    long postTime = statusBarNotification.getPostTime();
                    // An empty or missing title is replaced by a localized default, so every
                    // stored entry has a title; the text may stay null.
                    if (TextUtils.isEmpty(title)) {
                        title = junkNotificationListener.listenerService.getString(R.string.desc_default_noti_title);
                    }
                    // storeJunkNotification returns the id of the stored record, which is separate
                    // from the posting app's own notification id read above.
                    int newId = junkNotificationListener.cleanManager.storeJunkNotification(id, postTime, notificationPackage, title, text);
                    LOG.b("New notification id: " + newId);
                    PendingIntent pendingIntent = postedNotification.contentIntent;
                    if (pendingIntent != null) {
                        junkNotificationListener.cleanManager.cache.put(notificationPackage + "://notificationId:" + newId, pendingIntent);
                    }
                    // Subscribers are told about each stored notification. This listener does not
                    // subscribe to this event type itself; its summary is reloaded separately by
                    // the worker.
                    EventBus.getDefault().post(new NotificationInterceptedEvent());
                } catch (Exception e) {
                    LOG.c(null, e);
                }
                return true;
            }
        } else {
            TelsaRaManager.LOG.b("No intercept due to not able to clear or foreground");
        }
        LOG.b("Notification should not be intercepted, package: " + statusBarNotification.getPackageName());
        return false;
    }

    @Override // listener.NotificationCallback
    public final void onCreate(NotificationListenerService notificationListenerService) {
        this.listenerService = notificationListenerService;
        LOG.b("==> onCreate");
        // The worker thread keeps database work off the main thread. It is started before its
        // Looper is read, because getLooper returns null for a thread that has not started.
        HandlerThread handlerThread = new HandlerThread("WorkerThread");
        handlerThread.start();
        this.workerHandler = new Handler(handlerThread.getLooper(), this.workerCallback);
        this.mainHandler = new Handler(Looper.getMainLooper(), this.mainCallback);
        // Both the count and the list start empty; each loaded summary later replaces them
        // wholesale.
        this.junkNotifications = new ArrayList();
        junkCount = 0;
        this.notificationViews = new RemoteViews(this.listenerService.getPackageName(), R.layout.keep_service_notification_clean);
        this.cleanManager = TelsaRaManager.getInstance(this.listenerService);
        // Notification channels exist only from API 26, so older devices skip channel setup.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) this.listenerService.getSystemService("notification");
            if (notificationManager != null) {
                FocusChannelHelper.noOp();
                NotificationChannel createCleanChannel = ReceiverChannelHelper.createCleanChannel(notificationListenerService.getString(R.string.channel_name_notification_clean));
                ChannelSoundHelper.disableSound(createCleanChannel);
                FocusChannelHelper.disableVibration(createCleanChannel);
                notificationManager.createNotificationChannel(createCleanChannel);
            }
        }
    }

    @Override // listener.NotificationCallback
    public final void onDestroy(NotificationListenerService notificationListenerService) {
        LOG.b("==> onDestroy");
        // Removes the foreground notification and sets should_auto_guide_notification_clean, the
        // same flag that onListenerDisconnected sets. It uses the service stored in onCreate.
        this.listenerService.stopForeground(true);
        SharedPreferences sharedPreferences = notificationListenerService.getSharedPreferences("notification_clean", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putBoolean("should_auto_guide_notification_clean", true);
            edit.apply();
        }
    }

    @Override // listener.NotificationCallback
    public final void onListenerConnected(NotificationListenerService notificationListenerService) {
        LOG.b("==> onListenerConnected");
        SharedPreferences sharedPreferences = notificationListenerService.getSharedPreferences("notification_clean", 0);
        // The jump flag is a one-shot request. When it is set, the feature is enabled and the main
        // screen opens with remind_open_success. It is cleared just below whether or not it was
        // set.
        if (sharedPreferences != null && sharedPreferences.getBoolean("should_jump_notification_list", false)) {
            TelsaRaManager.getInstance(notificationListenerService).setEnabled();
            Logger2 activityLog = TelsaRaMainActivity.LOG;
            Intent intent = new Intent(notificationListenerService, TelsaRaMainActivity.class);
            intent.addFlags(268435456);
            intent.putExtra("remind_open_success", true);
            notificationListenerService.startActivity(intent);
        }
        SharedPreferences prefs = notificationListenerService.getSharedPreferences("notification_clean", 0);
        SharedPreferences.Editor edit = prefs == null ? null : prefs.edit();
        if (edit != null) {
            edit.putBoolean("should_jump_notification_list", false);
            edit.apply();
        }
        // A connection triggers a full scan of the notifications already showing, but only when
        // the feature is enabled.
        if (TelsaRaSettings.isEnabled(TelsaRaManager.getInstance(notificationListenerService).appContext)) {
            this.workerHandler.obtainMessage(2).sendToTarget();
        }
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber is registered twice, so this check lets repeated
        // connections pass without error.
        if (!eventBus.isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override // listener.NotificationCallback
    public final void onListenerDisconnected(NotificationListenerService notificationListenerService) {
        LOG.b("==> onListenerDisconnected");
        EventBus eventBus = EventBus.getDefault();
        // After unregistering, the subscriber methods below receive nothing until the next
        // connection registers them again.
        if (eventBus.isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        SharedPreferences sharedPreferences = notificationListenerService.getSharedPreferences("notification_clean", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putBoolean("should_auto_guide_notification_clean", true);
            edit.apply();
        }
        this.listenerService.stopForeground(true);
    }

    @Override // listener.NotificationCallback
    public final void onNotificationPosted(StatusBarNotification statusBarNotification) {
        // Each posted notification goes to the worker as what 1, so the database lookup runs off
        // this thread. Nothing is queued while the feature is disabled or while junkCount is at
        // least 500, though a later full scan (what 2) can still pick up notifications that remain
        // active.
        if (TelsaRaSettings.isEnabled(TelsaRaManager.getInstance(this.listenerService).appContext)) {
            if (junkCount < 500) {
                this.workerHandler.obtainMessage(1, statusBarNotification).sendToTarget();
            }
        }
    }

    /**
     * Cancels by key, which identifies a single notification across packages. A SecurityException
     * is logged with the notification id and otherwise swallowed.
     */
    public final void dismissNotification(StatusBarNotification statusBarNotification) {
        try {
            this.listenerService.cancelNotification(statusBarNotification.getKey());
        } catch (SecurityException e) {
            String message = "Failed to cancel notification " + statusBarNotification.getId();
            LOG.c(message, e);
        }
    }

    /**
     * Rebuilds the ongoing notification from the last loaded summary. It copies the count and
     * list, fills up to four icon slots, and then either removes the foreground notification when
     * there is no junk or starts foreground with the refreshed views. It returns at once if no
     * summary has been loaded yet.
     */
    public final void updateNotificationSummary() {
        LOG.b("load junk notifications summary to update notification");
        if (this.summary == null) {
            return;
        }
        junkCount = this.summary.junkCount;
        this.junkNotifications = this.summary.junkNotifications;
        List list = (List) this.summary.iconBitmaps;
        if (list != null) {
            try {
                // Slots 1 to 3 take the first three bitmaps and are cleared when a bitmap is
                // absent. Slot 4 shows a fixed "more" image only when there are four or more. With
                // two bitmaps, slots 1 and 2 are filled and slots 3 and 4 are cleared.
                this.notificationViews.setImageViewBitmap(R.id.iv_icon_1, !list.isEmpty() ? (Bitmap) list.get(0) : null);
                this.notificationViews.setImageViewBitmap(R.id.iv_icon_2, list.size() >= 2 ? (Bitmap) list.get(1) : null);
                this.notificationViews.setImageViewBitmap(R.id.iv_icon_3, list.size() >= 3 ? (Bitmap) list.get(2) : null);
                if (list.size() >= 4) {
                    this.notificationViews.setImageViewResource(R.id.iv_icon_4, R.drawable.keep_img_noti_clean_notification_more);
                } else {
                    this.notificationViews.setImageViewBitmap(R.id.iv_icon_4, null);
                }
            } catch (Exception e) {
                LOG.c(null, e);
            }
        }
        // With no junk left, the foreground notification is removed. The icon slots were still
        // updated above, so the shared views are current for the next update.
        if (AdUtils.isEmptyCollection(this.junkNotifications)) {
            this.listenerService.stopForeground(true);
            return;
        }
        // The logo view is shown only below API 31, but its drawable is set either way.
        this.notificationViews.setViewVisibility(R.id.iv_logo, Build.VERSION.SDK_INT >= 31 ? 8 : 0);
        this.notificationViews.setImageViewResource(R.id.iv_logo, R.drawable.keep_img_noti_clean_logo);
        this.notificationViews.setTextColor(R.id.tv_desc, ContextCompat.getColor(this.listenerService, R.color.th_dialog_title_text));
        this.notificationViews.setTextViewText(R.id.tv_desc, this.listenerService.getString(R.string.desc_noti_title));
        this.notificationViews.setTextColor(R.id.tv_count, -364459);
        this.notificationViews.setTextViewText(R.id.tv_count, String.valueOf(junkCount));
        Intent intent = new Intent(this.listenerService, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "NotificationCleanerToolbar");
        intent.putExtra("to_feature", "notification_cleaner");
        // A new random request code is drawn on every update, which keeps PendingIntents from
        // different updates distinct. The same intent opens the landing screen from both the
        // button and the notification body.
        PendingIntent activity = PendingIntent.getActivity(this.listenerService, new Random().nextInt(), intent, 201326592);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.listenerService, "notification_clean");
        this.notificationViews.setOnClickPendingIntent(R.id.btn_noti_clean, activity);
        builder.setCustomContentView(this.notificationViews);
        builder.setSmallIcon(R.drawable.keep_ic_notification_clean_small);
        builder.setContentIntent(activity);
        builder.setWhen(System.currentTimeMillis());
        builder.setSound(null);
        // The notification is ongoing, silent and at maximum priority. The custom heads-up view is
        // added only when the device check passes.
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        if (SamsungDevice.isSamsung()) {
            builder.setCustomHeadsUpContentView(this.notificationViews);
        }
        // The fixed id means each call replaces the same foreground notification instead of adding
        // another.
        this.listenerService.startForeground(180725, builder.build());
    }

    /**
     * Both completion events are handled the same way: the worker reloads the summary and sends
     * what 3 to the main handler. EventBus delivers these events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTelsaRaAllComplete(NotificationCleanAllCompleteEvent telsaRaAllCompleteEvent) {
        LOG.b("Receive Notification MireRia All Event");
        this.workerHandler.obtainMessage(3).sendToTarget();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTelsaRaComplete(NotificationCleanCompleteEvent telsaRaCompleteEvent) {
        LOG.b("Receive Notification MireRia Event");
        this.workerHandler.obtainMessage(3).sendToTarget();
    }

    /**
     * Turning the feature off removes the foreground notification at once; nothing is removed from
     * the database here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTelsaRaDisabled(NotificationCleanDisabledEvent telsaRaDisabledEvent) {
        LOG.b("Receive Disabled Event");
        this.listenerService.stopForeground(true);
    }

    /**
     * Turning the feature on triggers the same full scan (what 2) as a new connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTelsaRaEnabled(NotificationCleanEnabledEvent telsaRaEnabledEvent) {
        LOG.b("Receive Enabled Event");
        this.workerHandler.obtainMessage(2).sendToTarget();
    }

    /**
     * Runs on the worker thread. Field initializers run at construction, so both callbacks already
     * exist when onCreate hands them to the handlers. Every message returns true and counts as
     * handled; a what value other than 1, 2 or 3 does nothing.
     */
    public final Handler.Callback workerCallback = new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public final boolean handleMessage(Message message) {
            int what = message.what;
            if (what != 1) {
                if (what != 2) {
                    if (what == 3) {
                        JunkNotificationListener.this.summary = NotificationSummaryLoader.getNotificationsSummary(JunkNotificationListener.this.listenerService);
                        JunkNotificationListener.this.mainHandler.obtainMessage(3).sendToTarget();
                    }
                } else {
                    JunkNotificationListener.LOG.b("Worker Thread received NOTIFICATION_REFRESH");
                    try {
                        // The refresh checks every active notification and sends each intercepted
                        // one to the main handler as what 0. It then reloads the summary once and
                        // sends what 2. A null or empty array skips both the reload and the what 2
                        // message. Any exception, including one from the database lookup, ends the
                        // scan and is logged.
                        StatusBarNotification[] activeNotifications = JunkNotificationListener.this.listenerService.getActiveNotifications();
                        if (activeNotifications != null && activeNotifications.length > 0) {
                            for (StatusBarNotification statusBarNotification : activeNotifications) {
                                if (JunkNotificationListener.shouldIntercept(JunkNotificationListener.this, statusBarNotification)) {
                                    JunkNotificationListener.this.mainHandler.obtainMessage(0, statusBarNotification).sendToTarget();
                                }
                            }
                            JunkNotificationListener.this.summary = NotificationSummaryLoader.getNotificationsSummary(JunkNotificationListener.this.listenerService);
                            JunkNotificationListener.this.mainHandler.obtainMessage(2).sendToTarget();
                        }
                    } catch (Exception e) {
                        JunkNotificationListener.LOG.c("Failed to get active notifications", e);
                    }
                }
            } else {
                JunkNotificationListener.LOG.b("Worker Thread received NOTIFICATION_POSTED");
                StatusBarNotification postedNotification = (StatusBarNotification) message.obj;
                // A posted notification that is not intercepted sends nothing further. An
                // intercepted one triggers a summary reload and is forwarded with the same what 1
                // and the same object.
                if (JunkNotificationListener.shouldIntercept(JunkNotificationListener.this, postedNotification)) {
                    JunkNotificationListener.this.summary = NotificationSummaryLoader.getNotificationsSummary(JunkNotificationListener.this.listenerService);
                    JunkNotificationListener.this.mainHandler.obtainMessage(message.what, message.obj).sendToTarget();
                }
            }
            return true;
        }
    };
    public final io.bidmachine.media3.exoplayer.offline.d_2 mainCallback = new io.bidmachine.media3.exoplayer.offline.d_2(this, 1);

    static {
        // The logger is tagged with the class's simple name.
        String simpleName = JunkNotificationListener.class.getSimpleName();
        LOG = new Logger2(simpleName);
    }
}
