/*
 * Listener event that only casts the listener it receives to AnalyticsAdapter, throwing
 * ClassCastException on a mismatch.
 */
package app.callback2;


public final class ListenerBinderM implements androidx.media3.common.util.ListenerSet.Event {

    public ListenerBinderM(AnalyticsAdapter.EventTime eventTime, boolean z) {}

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }
}
