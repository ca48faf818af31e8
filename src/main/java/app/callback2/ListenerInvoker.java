/*
 * Listener event carrying decoder counters: id 0 only checks that the listener is an
 * AnalyticsAdapter, and any other id calls onAudioEnabled with the counters.
 */
package app.callback2;

import androidx.media3.exoplayer.DecoderCounters;
import app.dispatch2.EventListeners;

public final class ListenerInvoker implements EventListeners.Event {
    public final int id;
    public final DecoderCounters payload;

    /**
     * The event time argument is not stored.
     */
    public ListenerInvoker(AnalyticsAdapter.EventTime eventTime, DecoderCounters counters, int id) {
        this.id = id;
        this.payload = counters;
    }

    @Override // app.dispatch2.EventListeners.Event
    public void invoke(Object obj) {
        int i = this.id;
        switch (i) {
            case 0:
                ((AnalyticsAdapter) obj).getClass();
                return;
            default:
                ((AnalyticsAdapter) obj).onAudioEnabled(this.payload);
                return;
        }
    }
}
