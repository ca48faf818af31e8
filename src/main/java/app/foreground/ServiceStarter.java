/*
 * Starts the app's services while working around Android's limits on background and foreground
 * service starts, and reports each outcome as a boolean through ResultCallback. A single shared
 * instance holds the application context, a handler on its own background thread, and a map of
 * foreground starts still awaiting confirmation, keyed by a random token. Plain starts go straight
 * through when a case below allows it; otherwise the resident service is first brought up in the
 * foreground. Foreground starts try a direct start, then an exact alarm that fires the service
 * intent, and report false after 10 seconds unless their pending entry was removed first.
 * ForegroundConnection promotes a bound service to the foreground and then unbinds.
 */
package app.foreground;

import app.compat.PendingIntents;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.CrashReporter;
import app.analytics.Logger2;

import ora.lib.toolbar.service.ToolbarService;

import androidx.core.content.ContextCompat;

public final class ServiceStarter {
    public static final Logger2 logger = new Logger2(ServiceStarter.class.getSimpleName());
    @SuppressLint({"StaticFieldLeak"})
    public static volatile ServiceStarter instance;
    public final ActivityManager activityManager;
    public final Context appContext;
    /**
     * Maps the token string put in the intent's "fgs:start_token" extra to its
     * PendingForegroundStart. Whoever removes an entry first wins: the 10-second timeout only
     * reports failure if the entry is still there.
     */
    public final ConcurrentHashMap pendingStarts = new ConcurrentHashMap();
    /**
     * Runs on the dedicated "ServiceStarter-Thread", so the timeout callbacks in
     * startForegroundService fire off the main thread.
     */
    public final Handler handler;
    /**
     * Read by startService for the background path; when null, a background start that no other
     * case allows fails at once.
     */
    public Class<? extends ForegroundService> residentService;

    /** The service a background start falls back on; null for none. */
    public final void setResidentService(Class<? extends ForegroundService> service) {
        residentService = service;
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }

    /**
     * Context.startService throws IllegalStateException when the platform refuses a background
     * start; that case is logged, reported, and turned into false. Any other exception still
     * propagates.
     */
    public static boolean startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
            return true;
        } catch (IllegalStateException e) {
            logger.error(null, e);
            CrashReporter.getInstance().report(e);
            return false;
        }
    }

    /**
     * Keeps only the application context, so the shared instance does not hold on to the context
     * it was given. The handler thread is started here and never stopped by this class.
     */
    public ServiceStarter(Context context) {
        this.appContext = context.getApplicationContext();
        this.activityManager = (ActivityManager) this.appContext.getSystemService("activity");
        HandlerThread handlerThread = new HandlerThread("ServiceStarter-Thread");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Double-checked locking: the unlocked check avoids the lock on later calls, and the locked
     * check stops two threads creating two instances. The context passed after the first call is
     * ignored.
     */
    public static ServiceStarter getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceStarter.class) {
                if (instance == null) {
                    instance = new ServiceStarter(context);
                }
            }
        }
        return instance;
    }

    /**
     * From API 31, for apps targeting 31 or higher, a foreground start is allowed only when any
     * one of these holds: the overlay permission is granted (0 is PERMISSION_GRANTED), the app is
     * exempt from battery optimisation, or SystemUtils reports it in the foreground. Older
     * platforms or targets always get true.
     */
    public final boolean canStartForeground() {
        if (Build.VERSION.SDK_INT >= 31) {
            Context context = this.appContext;
            if (context.getApplicationInfo().targetSdkVersion >= 31) {
                return context.checkSelfPermission("android.permission.SYSTEM_ALERT_WINDOW") == 0 || ((PowerManager) context.getSystemService("power")).isIgnoringBatteryOptimizations(context.getPackageName()) || SystemUtils.isAppForeground(true);
            }
            return true;
        }
        return true;
    }

    /**
     * Gets its result in up to three steps: a direct start, then an exact-alarm start, and finally
     * the pending-map timeout. The callback is called exactly once with false on the early-exit
     * path; otherwise the outcome depends on who removes the pending entry.
     */
    @SuppressLint({"MissingPermission"})
    public final void startForegroundService(Intent intent, final ResultCallback callback, boolean ignoreExemptionLimitation) {
        boolean started;
        // The token is added to the intent on both start paths, so the started service can carry
        // it back and match its pending entry.
        final String uuid = UUID.randomUUID().toString();
        Context context = this.appContext;
        boolean canUseExactAlarm = true;
        // ignoreExemptionLimitation skips the canStartForeground check entirely. A thrown
        // exception from ContextCompat is treated like a refused start, so the alarm fallback
        // still gets a chance.
        if (ignoreExemptionLimitation || canStartForeground()) {
            logger.debug("==> doStartForegroundService, start foreground service directly");
            intent.putExtra("fgs:start_token", uuid);
            try {
                ContextCompat.startForegroundService(context, intent);
                started = true;
            } catch (Exception e) {
                logger.error("Fail to start foreground service", e);
                CrashReporter.getInstance().report(e);
                started = false;
            }
        } else {
            started = false;
        }
        if (!started) {
            // Fall back to starting the service from an exact alarm
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            // On API 31+ exact alarms need a permission the user can revoke; without it there is
            // no fallback left. When the direct start succeeded, canUseExactAlarm simply stays
            // true.
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                canUseExactAlarm = false;
            }
            if (canUseExactAlarm) {
                logger.debug("==> doStartForegroundService, using exact alarm");
                intent.putExtra("fgs:start_token", uuid);
                // RTC with setExactAndAllowWhileIdle fires about 100 ms later even in idle mode,
                // without waking the device.
                long currentTimeMillis = System.currentTimeMillis() + 100;
                PendingIntent servicePendingIntent = PendingIntents.getServicePendingIntent(context, intent);
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, currentTimeMillis, servicePendingIntent);
            }
        }
        // Only reachable when both paths failed; returning here means no pending entry and no
        // timeout are created.
        if (!started && !canUseExactAlarm) {
            logger.debug("no permission, start may crash, so return failed");
            callback.onResult(false);
            return;
        }
        // Report failure if the start has not been confirmed in time
        this.handler.postDelayed(() -> {
            if (pendingStarts.remove(uuid) != null) {
                callback.onResult(false);
            }
        }, 10000L);
        this.pendingStarts.put(uuid, new PendingForegroundStart(intent, callback, this, ignoreExemptionLimitation));
    }

    /**
     * Chooses a start path by platform and request type. Below API 26 every start is a plain
     * startService. A foreground request is handed to startForegroundService. A background request
     * tries the cases below in order, stopping at the first that applies.
     */
    @SuppressLint({"MissingPermission"})
    public final void startService(final Intent intent, final boolean isForeground, boolean ignoreExemptionLimitation, final ResultCallback actualResultCallback) {
        logger.debug("==> startService, isForeground: " + isForeground);
        // Wraps the caller's callback so every path can report without its own null check.
        final ResultCallback activityResultCallback = result -> {
            if (actualResultCallback != null) {
                actualResultCallback.onResult(result);
            }
        };
        int sdkVersion = Build.VERSION.SDK_INT;
        Context context = this.appContext;
        if (sdkVersion < 26) {
            activityResultCallback.onResult(startServiceSafely(context, intent));
        } else if (!isForeground) {
            Class<? extends ForegroundService> residentServiceInternal = this.residentService;
            logger.debug("==> doStartBackgroundService " + intent);
            // If this package is an enabled notification listener, a plain start is attempted
            // directly.
            Iterator it = NotificationManagerCompat.getEnabledListenerPackages(context).iterator();
            while (true) {
                if (!it.hasNext()) {
                    // A resident service already running in the foreground lets the plain start go
                    // ahead. The name is compared as the class's full name against the running
                    // component's class name.
                    if (this.residentService != null) {
                        Iterator<ActivityManager.RunningServiceInfo> runningServices = this.activityManager.getRunningServices(Integer.MAX_VALUE).iterator();
                        while (runningServices.hasNext()) {
                            ActivityManager.RunningServiceInfo next = runningServices.next();
                            logger.debug("Running service: " + next.service.getClassName());
                            if (next.foreground && this.residentService.getName().equals(next.service.getClassName())) {
                                logger.debug("==> doStartBackgroundService, Resident service is currently running");
                                activityResultCallback.onResult(startServiceSafely(context, intent));
                                return;
                            }
                        }
                    }
                    if (SystemUtils.isAppForeground(true)) {
                        logger.debug("==> doStartBackgroundService, app is foreground");
                        activityResultCallback.onResult(startServiceSafely(context, intent));
                        return;
                    } else if (residentServiceInternal == null) {
                        logger.debug("==> doStartBackgroundService, resident service is null");
                        activityResultCallback.onResult(false);
                        return;
                    } else {
                        // Start the resident service first, then start the requested service
                        startForegroundService(new Intent(context, residentServiceInternal).setAction("action_start_resident_service"), result -> {
                            if (result) {
                                activityResultCallback.onResult(startServiceSafely(this.appContext, intent));
                            } else {
                                activityResultCallback.onResult(false);
                            }
                        }, false);
                        return;
                    }
                } else if (it.next().equals(context.getPackageName())) {
                    logger.debug("==> doStartBackgroundService, Has notification access permission already");
                    activityResultCallback.onResult(startServiceSafely(context, intent));
                    return;
                }
            }
        } else {
            startForegroundService(intent, activityResultCallback, ignoreExemptionLimitation);
        }
    }

    /**
     * Connection that, once bound, promotes the target service to the foreground and reports
     * through Callback. It always unbinds itself after onServiceConnected, whichever way that
     * ends.
     */
    public static final class ForegroundConnection implements ServiceConnection {
        public final Callback callback;
        public final Context context;
        public final boolean foreground;
        public final Intent intent;

        public interface Callback {
            void onFailure();

            void onSuccess();
        }

        @Override
        public final void onBindingDied(ComponentName name) {
            ServiceStarter.logger.debug("==> onBindingDied, ComponentName: " + name);
        }

        @Override
        public final void onNullBinding(ComponentName name) {
            ServiceStarter.logger.debug("==> onNullBinding, ComponentName: " + name);
        }

        public ForegroundConnection(Context context, Intent intent, boolean isForeground, PendingForegroundStart.ConnectionCallback callback) {
            this.context = context;
            this.intent = intent;
            this.foreground = isForeground;
            this.callback = callback;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            logger.debug("==> onServiceConnected, ComponentName: " + name);
            // A binder of another type, for example one from a service in another process, cannot
            // be cast to the local service, so the start is cancelled.
            if (!(service instanceof ForegroundService.BinderForForeground)) {
                Intent intent = this.intent;
                logger.error("ServiceBinder is not ForegroundService.BinderForForeground. It may start the service in different process. Cancel this service start. Service: " + intent, null);
                this.context.unbindService(this);
                this.callback.onFailure();
                return;
            }
            boolean isForeground = this.foreground;
            Context context = this.context;
            // The cast to ToolbarService means this connection expects that service class behind
            // the binder.
            ToolbarService toolbarService = (ToolbarService) ((ForegroundService.BinderForForeground) service).getService();
            try {
                // Starts flagged as foreground skip the exemption check; others fail here when
                // canStartForeground is false.
                if (!isForeground && !ServiceStarter.instance.canStartForeground()) {
                    logger.debug("==> onServiceConnected, can't start foreground directly");
                    this.callback.onFailure();
                } else {
                    ContextCompat.startForegroundService(context, this.intent);
                    toolbarService.startForegroundNotification();
                    this.callback.onSuccess();
                }
            } finally {
                // Runs even when the start throws, so the binding is never left behind.
                this.context.unbindService(this);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            ServiceStarter.logger.debug("==> onServiceDisconnected, ComponentName: " + name);
        }
    }
}
