/*
 * Service-start result callback that writes the retry outcome to a class-scoped debug log.
 */
package yh;

import app.analytics.Logger2;
import app.foreground.ServiceStarter;

/**
 * Result of a service start that retries an earlier one; kind 17 is the notification toolbar's
 * retry, which logs whether the toolbar service came up.
 */
public final class RetryPolicy implements ServiceStarter.ResultCallback {
    public static final Logger2 LOG = Logger2.create(RetryPolicy.class);
    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean result) {
        // result is only logged; no further retry is scheduled from here.
        LOG.debug("Retry to start toolbar service, result: " + result);
    }
}
