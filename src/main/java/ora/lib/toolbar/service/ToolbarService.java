/*
 * Keeps a persistent foreground notification showing a toolbar made of two RemoteViews layouts, a
 * collapsed one and an expanded one, and rebuilds it whenever a FlashlightStateEvent arrives on
 * the EventBus. onCreate creates the channel, registers for events, starts the foreground
 * notification, watches the post-notification app op, registers the delete receiver and joins the
 * traffic monitor's observers; onDestroy undoes these steps. The static flashlightOn flag and the
 * on and off timestamps feed every rebuild. Follow-up work goes to one single-thread executor, so
 * those tasks run in the order they were queued.
 */
package ora.lib.toolbar.service;

import app.compat.ChannelSoundHelper;
import app.compat.FocusChannelHelper;
import app.compat.ReceiverChannelHelper;
import compat.ChannelHelper;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.applock.UiTaskRunnable;

import io.bidmachine.media3.exoplayer.source.preload.d_2;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;

import app.analytics.Logger2;
import app.analytics.CrashReporter;

import app.cache.DataCacheManager;
import app.monitor.ActivationMonitor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import flashlight.FlashlightStateEvent;
import app.toolbar.listener.AppOpsChangedListener;
import app.toolbar.listener.NetworkUpdateListener;
import app.traffic.TrafficMonitor;
import app.traffic.TrafficSpeedObserver;
import app.remoteconfig.RemoteConfig;
import androidx.core.content.ContextCompat;
import app.toolbar.ToolbarWidget;
import analytics.AnalyticsTracker;

import org.greenrobot.eventbus.ThreadMode;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.ForegroundService;

public class ToolbarService extends ForegroundService {
    public static final Logger2 LOG = new Logger2("ToolbarService");

    /**
     * Static, so it outlives any one service instance; it is set from each FlashlightStateEvent
     * and passed to every rebuild of both layouts.
     */
    public static boolean flashlightOn = false;
    /**
     * refreshNotification treats the toolbar as visible only when lastOnTimestamp is strictly
     * greater than lastOffTimestamp; both start at 0, so a fresh process counts as not visible.
     */
    public static volatile long lastOnTimestamp = 0L;
    public static volatile long lastOffTimestamp = 0L;

    /**
     * Starts at -1 so the first buildNotification always moves it to the current time, because now
     * minus -1 is far above 60000.
     */
    public long lastNotifyTime = -1;
    public Notification notification;
    public NotificationManager notificationManager;
    public NotificationDeletedReceiver receiver;

    /**
     * A single worker thread, so tasks queued by startForegroundNotification and
     * refreshNotification run one at a time in submission order, off the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Hands bound clients the running service instance itself.
     */
    public final ForegroundService.BinderForForeground binder = new ForegroundService.BinderForForeground() {
        @Override
        public final ToolbarService getService() {
            return ToolbarService.this;
        }
    };
    /**
     * stateListener joins the traffic monitor's observers in onCreate and leaves in onDestroy;
     * opsCallback is passed to both startWatchingMode and stopWatchingMode.
     */
    public final NetworkUpdateListener stateListener = new NetworkUpdateListener(this);
    public final AppOpsChangedListener opsCallback = new AppOpsChangedListener(this);

    @Override
    public final ForegroundService.BinderForForeground getBinder() {
        return binder;
    }

    /**
     * Only builds the notification and stores it in `notification`; it posts nothing, so callers
     * must call it before they read that field.
     */
    public final void buildNotification(RemoteViews collapsedView, RemoteViews expandedView) {
        final Context context = this.getApplicationContext();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "toolbar_service");
        Random random = new Random();
        // The broadcast action matches the NotificationDeletedReceiver filter, and a random
        // request code gives each build its own PendingIntent instead of reusing an earlier one
        // with the same intent.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, random.nextInt(), new Intent("ora.lib.toolbar.service.NOTIFICATION_DELETED"), PendingIntent.FLAG_IMMUTABLE);
        long systemCurrentTime = System.currentTimeMillis();
        // Keeps the shown time stable across rebuilds within a minute: with lastNotifyTime 10000,
        // a build at 50000 keeps 10000, but a build at 80000 (70000 later) moves it to 80000.
        if (systemCurrentTime - lastNotifyTime > 60000) {
            lastNotifyTime = systemCurrentTime;
        }
        builder.setCustomContentView(collapsedView);
        builder.setCustomBigContentView(expandedView);
        builder.setDeleteIntent(deleteIntent);
        builder.setSmallIcon(R.drawable.keep_ic_notification);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setGroup("toolbar");
        builder.setWhen(lastNotifyTime);
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Ongoing and silent; the channel created in onCreate also has its sound and vibration
        // disabled.
        builder.setOngoing(true);
        builder.setSound(null);
        this.notification = builder.build();
    }

    /**
     * Looked up once and cached; onCreate still checks the result for null before creating the
     * channel.
     */
    public final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        }
        return notificationManager;
    }

    /**
     * Both layouts are rebuilt with the current flashlightOn and cached on the ToolbarWidget, so
     * refreshNotification can reuse them.
     */
    public final void startForegroundNotification() {
        ToolbarWidget collapsedWidget = ToolbarWidget.getInstance(this);
        RemoteViews collapsedView = collapsedWidget.collapsedViews = collapsedWidget.buildRemoteViews(R.layout.keep_notification_toolbar_collapsed, flashlightOn);
        ToolbarWidget expandedWidget = ToolbarWidget.getInstance(this);
        RemoteViews expandedView = expandedWidget.expandedViews = expandedWidget.buildRemoteViews(R.layout.keep_notification_toolbar, flashlightOn);
        buildNotification(collapsedView, expandedView);
        try {
            // If startForeground throws, the error is logged and reported rather than rethrown,
            // and the executor task on the next line is then never queued.
            this.startForeground(180702, this.notification);
            executor.execute(new d_2(this, 26));
        } catch (Exception e) {
            LOG.error(null, e);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Rebuilds both layouts and the notification, then writes the flashlight state, visibility and
     * matching timestamp into the cached views before queuing follow-up work.
     */
    public final void refreshNotification() {
        // Example: on 5000 and off 3000 give visible true and timestamp 5000, while on 2000 and
        // off 3000 give visible false and timestamp 3000.
        boolean visible = lastOnTimestamp > lastOffTimestamp;
        ToolbarWidget collapsedWidget = ToolbarWidget.getInstance(this);
        RemoteViews collapsedView = collapsedWidget.collapsedViews = collapsedWidget.buildRemoteViews(R.layout.keep_notification_toolbar_collapsed, flashlightOn);
        ToolbarWidget expandedWidget = ToolbarWidget.getInstance(this);
        RemoteViews expandedView = expandedWidget.expandedViews = expandedWidget.buildRemoteViews(R.layout.keep_notification_toolbar, flashlightOn);
        buildNotification(collapsedView, expandedView);

        // Update the views with the newest timestamp
        ToolbarWidget widget = ToolbarWidget.getInstance(this);
        boolean isOn = flashlightOn;
        long timestamp = visible ? lastOnTimestamp : lastOffTimestamp;
        // Guards against a null cached layout before updateViews writes into it.
        if (widget.collapsedViews == null) {
            widget.collapsedViews = widget.buildRemoteViews(R.layout.keep_notification_toolbar_collapsed, isOn);
        }
        if (widget.expandedViews == null) {
            widget.expandedViews = widget.buildRemoteViews(R.layout.keep_notification_toolbar, isOn);
        }
        widget.updateViews(widget.collapsedViews, isOn, visible, timestamp);
        widget.updateViews(widget.expandedViews, isOn, visible, timestamp);
        // Queued after updateViews so the task sees the updated views, and after any task that
        // startForegroundNotification queued earlier.
        executor.execute(new UiTaskRunnable(this, 12));
    }


    @Override
    public final void onCreate() {
        super.onCreate();

        // Create channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = this.getNotificationManager();
            if (notificationManager != null) {
                FocusChannelHelper.noOp();
                NotificationChannel channel = ChannelHelper.createChannel(getString(R.string.channel_name_toolbar));
                ChannelSoundHelper.disableSound(channel);
                FocusChannelHelper.disableVibration(channel);
                ChannelSoundHelper.setLockscreenVisibilityPublic(channel);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        startForegroundNotification();

        // start app ops observer
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // OPSTR_POST_NOTIFICATION only exists from API 33, and a failed watch is reported without
        // stopping service startup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                appOps.startWatchingMode(AppOpsManager.OPSTR_POST_NOTIFICATION, this.getPackageName(), opsCallback);
            } catch (Exception e) {
                LOG.error(null, e);
                CrashReporter.getInstance().recordException(e);
            }
        }

        // Register receiver
        final IntentFilter filter = new IntentFilter();
        filter.addAction("ora.lib.toolbar.service.NOTIFICATION_DELETED");
        // The receiver is only created on API 33 and later, so on older versions it stays null and
        // onDestroy skips unregistering it.
        if (Build.VERSION.SDK_INT >= 33) {
            receiver = new NotificationDeletedReceiver();
            ReceiverChannelHelper.registerToolbarReceiver(this, receiver, filter);
        }

        // Start monitoring
        TrafficMonitor monitor = DataCacheManager.getInstance(this).cache;
        List<TrafficSpeedObserver> listeners = monitor.observers;
        listeners.add(stateListener);
        if (listeners.size() == 1) {
            ActivationMonitor.getInstance(monitor.appContext).addCallback(monitor.listener);
        }
        monitor.startMonitorThread();

        // Enable the application, keeping it running
        getPackageManager().setApplicationEnabledSetting(getPackageName(), 1, 1);
    }

    @Override
    public final void onDestroy() {
        // Unregister receiver
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

        // stop app ops observer
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                appOps.stopWatchingMode(opsCallback);
            } catch (Exception ignored) {
            }
        }

        this.stopForeground(true);

        //unregister EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Stop monitoring
        TrafficMonitor monitor = DataCacheManager.getInstance(this).cache;
        // Mirrors the add in onCreate: the callback leaves ActivationMonitor under its lock only
        // after the last observer is gone, and monitorToken is cleared only in that same case.
        monitor.observers.remove(stateListener);
        if (monitor.observers.isEmpty()) {
            ActivationMonitor dispatcher = ActivationMonitor.getInstance(monitor.appContext);
            ActivationMonitor.Listener callback = monitor.listener;
            Lock lock = dispatcher.lock;
            lock.lock();
            try {
                dispatcher.callbacks.remove(callback);
            } finally {
                lock.unlock();
            }
        }
        TrafficMonitor.LOG.debug("==> stopMonitorIfNeeded");
        if (monitor.observers.isEmpty()) {
            monitor.monitorToken = 0L;
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlashlightStateUpdate(FlashlightStateEvent event) {
        flashlightOn = event.isOn;
        this.refreshNotification();
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // Show notification
        this.startForegroundNotification();
        return Service.START_STICKY;
    }


    /**
     * Reacts only to the delete broadcast: it records an analytics event and rebuilds the toolbar
     * only when the remote flag "RestartToolbarWhenDismiss" is true, which defaults to false.
     */
    public final class NotificationDeletedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // The constant is on the left, so a null action just returns.
            if (!"ora.lib.toolbar.service.NOTIFICATION_DELETED".equals(action)) {
                return;
            }

            AnalyticsTracker.getInstance().sendEvent("OTH_ToolbarDeleted", null);

            final boolean shouldRestartToolbar = RemoteConfig.getInstance().getBoolean("app", "RestartToolbarWhenDismiss", false);
            if (shouldRestartToolbar) {
                refreshNotification();
            }
        }
    }
}
