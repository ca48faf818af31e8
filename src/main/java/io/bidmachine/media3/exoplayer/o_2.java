/*
 * Carries one int value and a kind: as a LazyValue it returns MediaView$h.c of that value on each
 * get, and as a ListenerSet event it hands the value and listener to one of two static helpers of
 * t_2.
 */
package io.bidmachine.media3.exoplayer;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import io.bidmachine.nativead.view.MediaView$h;
import io.bidmachine.utils.lazy.LazyValue;

public final class o_2 implements ListenerSet.Event, LazyValue {
    // Selects which player event is dispatched; b is the value passed along.
    public final int a;
    public final int b;

    public o_2(int value, int kind) {
        this.a = kind;
        this.b = value;
    }

    /**
     * get ignores a; the kind only affects invoke.
     */
    @Override
    public final Object get() {
        return MediaView$h.c(this.b);
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 uses the first helper, every other kind the second.
        switch (this.a) {
            case 0:
                t_2.q(this.b, (Player.Listener) obj);
                return;
            default:
                t_2.s(this.b, (Player.Listener) obj);
                return;
        }
    }
}
