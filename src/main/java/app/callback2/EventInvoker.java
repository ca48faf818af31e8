/*
 * Carries an event time, an int and a boolean to player listeners. Kinds 0 and 1 only cast the
 * listener to AnalyticsAdapter; any other kind hands the three values and the listener to the
 * analytics collector, which then needs a Media3 event time. The second constructor fixes kind to
 * 0.
 */
package app.callback2;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class EventInvoker implements androidx.media3.common.util.ListenerSet.Event {

    public final int kind;
    public final Object eventTime;
    public final int value;
    public final boolean flag;

    /**
     * The int value comes before kind in this signature, unlike field order.
     */
    public EventInvoker(int i, int kind, Object eventTime, boolean b) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.value = i;
        this.flag = b;
    }

    public EventInvoker(int i, AnalyticsAdapter.EventTime dc, boolean b) {
        this.kind = 0;
        this.eventTime = dc;
        this.flag = b;
        this.value = i;
    }

    @Override public void invoke(Object l) {
        switch (kind) {
            case 0:  ((AnalyticsAdapter) l).getClass(); break;
            case 1:  ((AnalyticsAdapter) l).getClass(); break;
            default: DefaultAnalyticsCollector.W((AnalyticsListener.EventTime) eventTime, value, flag, (AnalyticsListener) l);
        }
    }
}
