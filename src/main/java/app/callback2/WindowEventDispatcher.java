/*
 * Captures an event time, an index and a long so that a ListenerSet can later report a processed
 * seek to each AnalyticsAdapter it is given.
 */
package app.callback2;


public final class WindowEventDispatcher implements androidx.media3.common.util.ListenerSet.Event {
    public final AnalyticsAdapter.EventTime eventTime;
    public final int index;
    public final long value;

    public WindowEventDispatcher(AnalyticsAdapter.EventTime eventTime, int index, long value, long j) {
        this.eventTime = eventTime;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).onSeekProcessed(this.eventTime, this.index, this.value);
    }
}
