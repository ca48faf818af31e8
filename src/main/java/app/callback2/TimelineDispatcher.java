/*
 * Carries a target, an int and a kind so that one class can deliver several listener callbacks
 * through either a Media3 ListenerSet or an EventSet. invoke decides from kind how target, value
 * and the listener are cast.
 */
package app.callback2;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import player.PlaybackState;
import player.PlayerImpl;
import player.PlayerInterface;

import eventset.EventSet;
import observers.AnalyticsObserver;

/** Forwards a listener callback; {@code kind} selects which one. */
public final class TimelineDispatcher implements androidx.media3.common.util.ListenerSet.Event, EventSet.Event {
    public final int kind;
    public final Object target;
    public final int value;

    public TimelineDispatcher(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        // Kinds 0 and 2 only cast the listener, to AnalyticsAdapter and AnalyticsObserver
        // respectively, so a wrong listener type throws ClassCastException.
        switch (kind) {
            case 0:
                ((AnalyticsAdapter) obj).getClass();
                return;
            case 1:
                // Case 1 reads playWhenReady from the PlaybackState held in target and passes
                // value unchanged as the second argument. The listener therefore sees the state
                // captured when this event was built.
                PlaybackState state = (PlaybackState) target;
                PlayerInterface.Listener listener = (PlayerInterface.Listener) obj;
                int initToken = PlayerImpl.initToken;
                listener.onPlayWhenReadyChanged(state.playWhenReady, value);
                return;
            case 2:
                ((AnalyticsObserver) obj).getClass();
                return;
            default:
                // Every kind other than 0, 1 and 2, including negative ones, lands here and needs
                // target to be an AnalyticsListener.EventTime.
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) target, value, (AnalyticsListener) obj);
                return;
        }
    }
}
