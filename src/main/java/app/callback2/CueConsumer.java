/*
 * Small callback holding an object, a time value and an id: as a Consumer it forwards each
 * CuesWithTiming, with the stored time and id, to a_2.a, and as a listener event it only checks
 * the listener's type.
 */
package app.callback2;

import app.dispatch2.EventListeners;
import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;

public final class CueConsumer implements EventListeners.Event, Consumer {
    public final Object eventTime;
    public final int id;
    public final long timeUs;

    public CueConsumer(int id, long timeUs, AnalyticsAdapter.EventTime eventTime) {
        this.id = id;
        this.eventTime = eventTime;
        this.timeUs = timeUs;
    }

    /**
     * The two constructors store different kinds of object in eventTime; accept works only on
     * instances built with the a_2 constructor, since it casts to that type.
     */
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        io.bidmachine.media3.extractor.text.a_2 source = (io.bidmachine.media3.extractor.text.a_2) this.eventTime;
        io.bidmachine.media3.extractor.text.a_2.a(source, this.timeUs, this.id, (CuesWithTiming) obj);
    }

    @Override // app.dispatch2.EventListeners.Event
    public void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }

    public CueConsumer(io.bidmachine.media3.extractor.text.a_2 source, long timeUs, int id) {
        this.eventTime = source;
        this.timeUs = timeUs;
        this.id = id;
    }
}
