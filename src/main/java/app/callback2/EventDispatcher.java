/*
 * Wraps one analytics callback so a Media3 ListenerSet can deliver it later. The constructor
 * stores an int, a target and a flag, and invoke applies them to each listener it is handed.
 */
package app.callback2;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

/** Forwards a listener callback; {@code kind} selects which one. */
public final class EventDispatcher implements androidx.media3.common.util.ListenerSet.Event {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final int value;

    public EventDispatcher(int value, int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 only casts the listener to AnalyticsAdapter, so any other listener type throws
        // ClassCastException. Every other kind reads target as an EventTime and needs an
        // AnalyticsListener.
        switch (this.kind) {
            case 0:
                ((AnalyticsAdapter) obj).getClass();
                return;
            default:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.F(eventTime, this.value, this.flag, listener);
                return;
        }
    }
}
