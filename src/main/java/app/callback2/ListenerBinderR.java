/*
 * Listener event whose invoke only casts the given listener to AnalyticsAdapter, failing on any
 * other type.
 */
package app.callback2;


public final class ListenerBinderR implements androidx.media3.common.util.ListenerSet.Event {

    public ListenerBinderR(int i, long j, AnalyticsAdapter.EventTime eventTime) {}

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }
}
