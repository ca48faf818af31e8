/*
 * Holds one pending foreground start: the intent, the caller's result callback, the starter and
 * the exemption flag. Each outcome becomes a single boolean for that callback: onStarted and
 * ConnectionCallback.onSuccess report true, and ConnectionCallback.onFailure reports false.
 */
package app.foreground;

import android.content.Intent;

/**
 * A foreground start that ServiceStarter is waiting to see confirmed by the service; the first
 * of confirmation and timeout decides the result the caller gets.
 */
public final class PendingForegroundStart {
    public final Intent intent;
    public final ServiceStarter.ResultCallback callback;
    public final ServiceStarter starter;
    public final boolean ignoreExemptionLimitation;

    /** Reports the outcome of promoting a bound service to the foreground. */
    public final class ConnectionCallback implements ServiceStarter.ForegroundConnection.Callback {
        @Override
        public void onFailure() {
            callback.onResult(false);
        }

        @Override
        public void onSuccess() {
            callback.onResult(true);
        }
    }

    public PendingForegroundStart(Intent intent, ServiceStarter.ResultCallback callback, ServiceStarter starter, boolean ignoreExemptionLimitation) {
        this.intent = intent;
        this.callback = callback;
        this.starter = starter;
        this.ignoreExemptionLimitation = ignoreExemptionLimitation;
    }

    /** The service has started in the foreground. */
    public void onStarted() {
        callback.onResult(true);
    }
}
