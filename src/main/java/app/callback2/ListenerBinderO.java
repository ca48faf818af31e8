/*
 * Listener event taking an event time, a format and an int, whose invoke only casts each listener
 * to AnalyticsAdapter.
 */
package app.callback2;


public final class ListenerBinderO implements androidx.media3.common.util.ListenerSet.Event {

    public ListenerBinderO(AnalyticsAdapter.EventTime eventTime, androidx.media3.common.Format format, int i) {}

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }
}
