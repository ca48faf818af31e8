/*
 * Logs the boolean result that ServiceStarter reports for one start attempt. Success is logged at
 * debug level and failure as a warning, both tagged with kind so separate starts can be told apart
 * in the log.
 */
package oe;

import app.analytics.Logger2;
import app.foreground.ServiceStarter;

/**
 * Logs the outcome of a service start; kind tells which start it was (10: starting the app lock
 * monitor, 14: stopping it).
 */
public final class ServiceCallback implements ServiceStarter.ResultCallback {
    public static final Logger2 LOG = Logger2.create(ServiceCallback.class);
    public final int kind;

    public ServiceCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            LOG.debug("Service started, kind: " + kind);
        } else {
            LOG.warn("Failed to start service, kind: " + kind);
        }
    }
}
