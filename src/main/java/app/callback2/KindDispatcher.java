/*
 * Serves as a listener event for both a Media3 ListenerSet and an EventSet, with invoke casting
 * the listener to a type chosen by kind.
 */
package app.callback2;

import eventset.EventSet;
import observers.AnalyticsObserver;

/** Forwards a listener callback; {@code kind} selects which listener type. */
public final class KindDispatcher implements androidx.media3.common.util.ListenerSet.Event, EventSet.Event {
    public final int kind;
    public final Object target;

    public KindDispatcher(int kind, Object target, boolean z) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 expects an AnalyticsAdapter and every other kind an AnalyticsObserver. A
        // mismatched listener throws ClassCastException from the cast.
        switch (this.kind) {
            case 0:
                ((AnalyticsAdapter) obj).getClass();
                return;
            default:
                ((AnalyticsObserver) obj).getClass();
                return;
        }
    }
}
