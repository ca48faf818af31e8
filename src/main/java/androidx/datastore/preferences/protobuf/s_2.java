/*
 * Listener object with no target, told apart only by kind; only kind 8 does anything in onResult.
 */
package androidx.datastore.preferences.protobuf;

import app.analytics.Logger2;
import app.foreground.ServiceStarter;

import applock.ui.adapter.AppLockSelectAdapter;

/**
 * A listener that carries no screen: kind 5 is the app lock selection list's listener (its
 * presence turns on the selection signal), kind 8 takes the result of starting the toolbar service.
 */
public final class s_2 implements AppLockSelectAdapter.SelectionListener, ServiceStarter.ResultCallback {
    public static final Logger2 LOG = Logger2.create(s_2.class);
    public final int kind;

    public s_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean result) {
        // Other kinds, 5 included, ignore the result entirely; for kind 8 the result is only
        // logged, never acted on.
        if (kind == 8) {
            LOG.debug("Start toolbar service, result: " + result);
        }
    }
}
