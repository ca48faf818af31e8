/*
 * Deferred listener call holding an event time, a tag, two long values and a dispatch id; invoke
 * casts the listener according to the id, so the caller must pass a listener of the matching type.
 */
package app.callback2;

import app.dispatch2.EventListeners;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements EventListeners.Event, ListenerSet.Event {
    public final Object eventTime;
    public final int id;
    public final long position1;
    public final long position2;
    public final String tag;

    public AnalyticsEventInvoker(Object eventTime, String tag, long position1, long position2, int id) {
        this.id = id;
        this.eventTime = eventTime;
        this.tag = tag;
        this.position1 = position1;
        this.position2 = position2;
    }

    @Override // app.dispatch2.EventListeners.Event
    public void invoke(Object obj) {
        // Id 0 only checks that the listener is an AnalyticsAdapter; any other id passes the
        // stored values, in constructor order, to DefaultAnalyticsCollector.U.
        switch (this.id) {
            case 0:
                ((AnalyticsAdapter) obj).getClass();
                return;
            default:
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) this.eventTime, this.tag, this.position1, this.position2, (AnalyticsListener) obj);
                return;
        }
    }
}
