/*
 * Listener event whose invoke only casts the listener to AnalyticsAdapter.
 */
package app.callback2;


public final class KindOnlyDispatcher implements androidx.media3.common.util.ListenerSet.Event {
    public final int kind;

    public KindOnlyDispatcher(AnalyticsAdapter.EventTime eventTime, int i, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object obj) {
        // Both branches perform the same cast, so the value of kind does not change the outcome.
        switch (this.kind) {
            case 0:
                ((AnalyticsAdapter) obj).getClass();
                return;
            default:
                ((AnalyticsAdapter) obj).getClass();
                return;
        }
    }
}
