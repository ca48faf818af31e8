package app.callback2;

import app.dispatch2.Cookie;

/**
 * Ignores all constructor arguments; invoke only casts the listener and touches it.
 */
public final class ListenerBinderO implements Cookie.Listener {

    public ListenerBinderO(AnalyticsAdapter.EventTime eventTime, v4.Format format, int i) {}

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }
}
