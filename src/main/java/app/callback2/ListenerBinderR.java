package app.callback2;

import app.dispatch2.Cookie;

/**
 * Ignores all constructor arguments; invoke only casts the listener and touches it.
 */
public final class ListenerBinderR implements Cookie.Listener {

    public ListenerBinderR(int i, long j, AnalyticsAdapter.EventTime eventTime) {}

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }
}
