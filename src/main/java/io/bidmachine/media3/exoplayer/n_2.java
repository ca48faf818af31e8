/*
 * Serves as both a per-listener event and an iteration-finished event for Media3's ListenerSet,
 * forwarding each listener, and in the second form also the collected FlagSet, to static helpers
 * of t_2 with the t_2 instance it holds.
 */
package io.bidmachine.media3.exoplayer;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class n_2 implements ListenerSet.IterationFinishedEvent, ListenerSet.Event {
    public final t_2 a;

    public n_2(t_2 player) {
        this.a = player;
    }

    @Override
    // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        t_2.e(this.a, (Player.Listener) obj);
    }

    @Override
    // io.bidmachine.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        t_2.b(this.a, (Player.Listener) obj, flagSet);
    }
}
