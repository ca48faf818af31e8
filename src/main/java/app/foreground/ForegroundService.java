/*
 * Base for the services that ServiceStarter starts. A subclass supplies the binder and the
 * foreground notification, while onStartCommand completes the handshake by looking up the start
 * token in ServiceStarter.pendingStarts. Binding returns the subclass's binder.
 */
package app.foreground;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * A service that ServiceStarter starts in the foreground. When a start carries a start token,
 * the service shows its notification and confirms the start to ServiceStarter, which then
 * reports success to whoever asked for it.
 */
public abstract class ForegroundService extends Service {
    public static final String EXTRA_START_TOKEN = "fgs:start_token";

    /** Gives a bound client the service itself, in the same process. */
    public abstract static class BinderForForeground extends Binder {
        public abstract ForegroundService getService();
    }

    public abstract BinderForForeground getBinder();

    /** Shows the notification that keeps the service in the foreground. */
    public abstract void startForegroundNotification();

    @Override
    public IBinder onBind(Intent intent) {
        return getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = intent == null ? null : intent.getStringExtra(EXTRA_START_TOKEN);
        if (token != null) {
            // The notification goes up before the pending start is signalled, so the service is
            // already in the foreground when the requester hears of success.
            startForegroundNotification();
            ServiceStarter starter = ServiceStarter.instance;
            // remove takes the entry out, so each token is answered once; a repeat start, or a
            // missing ServiceStarter instance, finds nothing.
            PendingForegroundStart pendingStart = starter == null ? null : (PendingForegroundStart) starter.pendingStarts.remove(token);
            if (pendingStart != null) {
                pendingStart.onStarted();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the restart may
        // bring a null intent, which the token check allows for.
        return START_STICKY;
    }
}
