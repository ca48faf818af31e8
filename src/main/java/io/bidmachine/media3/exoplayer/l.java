/*
 * Dispatches a player listener event chosen by a to a static helper of t_2, passing along the b0_2
 * instance held in b; kind 0 uses one helper and every other kind the other.
 */
package io.bidmachine.media3.exoplayer;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class l implements ListenerSet.Event {
    // Selects which player event is dispatched for b.
    public final int a;
    public final b0_2 b;

    public l(b0_2 player, int kind) {
        this.a = kind;
        this.b = player;
    }

    @Override
    // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.a) {
            case 0:
                t_2.y(this.b, (Player.Listener) obj);
                return;
            default:
                t_2.t(this.b, (Player.Listener) obj);
                return;
        }
    }
}
