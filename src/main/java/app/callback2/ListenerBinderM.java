package app.callback2;

import app.dispatch2.Cookie;

/**
 * Ignores both constructor arguments; invoke only casts the listener and touches it.
 */
public final class ListenerBinderM implements Cookie.Listener {

    public ListenerBinderM(AnalyticsAdapter.EventTime eventTime, boolean z) {}

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }
}
