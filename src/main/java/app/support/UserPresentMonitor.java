/*
 * Reacts to the device being unlocked. On USER_PRESENT the receiver first dismisses the app's
 * locking screen view if it is showing. It then queues the notification reminder job, unless
 * remote config turns that off. The receiver is an inner class, so it uses the monitor's
 * application context rather than the one passed to onReceive. A monitor must therefore exist
 * before a receiver can be created from it.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.analytics.Logger2;
import app.remoteconfig.RemoteConfig;
import lockscreen.LockingScreenView;
import ora.lib.applock.business.lockingscreen.LockingScreenManager2;
import ora.lib.main.service.NotificationReminderJobIntentService;

public final class UserPresentMonitor {
    /**
     * Only an application context is held, which is why the static field lint warning is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile UserPresentMonitor instance;

    public static final Logger2 logger = new Logger2("UserPresentMonitor");
    public final Context appContext;

    public UserPresentMonitor(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            UserPresentMonitor.logger.debug("==> onReceive, UserPresentReceiver");
            // Null intents and any action other than USER_PRESENT are ignored.
            if (intent != null) {
                String action = intent.getAction();
                if ("android.intent.action.USER_PRESENT".equals(action)) {
                    Context appContext = UserPresentMonitor.this.appContext;
                    LockingScreenManager2 lockingScreenManager = LockingScreenManager2.getInstance(appContext);
                    LockingScreenView lockingScreenView = lockingScreenManager.lockingScreenView;
                    if (lockingScreenView != null && lockingScreenView.isShowing()) {
                        lockingScreenManager.lockingScreenView.dismiss();
                    }
                    RemoteConfig remoteConfig = RemoteConfig.getInstance();
                    String key = "IsNotifyReminderWhenUserPresentEnabled";
                    // Defaults to true, so the reminder is queued unless the notify group sets
                    // this key to false.
                    if (remoteConfig.getBoolean("notify", key, true)) {
                        // JobIntentService expects the same job id on every enqueue for a given
                        // service class.
                        JobIntentService.enqueueWork(appContext, NotificationReminderJobIntentService.class, 180908,
                                new Intent(appContext, NotificationReminderJobIntentService.class));
                    }
                }
            }
        }
    }
}
