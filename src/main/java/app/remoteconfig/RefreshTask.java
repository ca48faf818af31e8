/*
 * A TimerTask that posts a new pending action to the app context each time the timer runs it.
 * DELAY_MS is fixed at 0.
 */
package app.remoteconfig;

import java.util.TimerTask;

import app.analytics.AppContext;

public final class RefreshTask extends TimerTask {

    public static final int DELAY_MS;

    static {
        DELAY_MS = 0;
    }

    @Override
    public final void run() {
        AppContext.post(new tasks.PendingAction(3));
    }
}
