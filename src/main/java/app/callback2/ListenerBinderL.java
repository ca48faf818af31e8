package app.callback2;

import app.dispatch2.Cookie;

/**
 * Ignores both constructor arguments; invoke only casts the listener and touches it.
 */
public final class ListenerBinderL implements Cookie.Listener {

    public ListenerBinderL(AnalyticsAdapter.EventTime eventTime, boolean z) {}

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }
}
