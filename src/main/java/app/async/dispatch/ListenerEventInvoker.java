/*
 * Delivers one boolean to a listener, with id choosing the callback. Ids 0 and 1 call the
 * Player.Listener shuffle and skip-silence callbacks, 2 calls the ExoPlayerApi listener, and any
 * other id goes to a static helper. Because it implements both event interfaces, either kind of
 * listener set can run it, but the listener's type must match the id.
 */
package app.async.dispatch;

import androidx.media3.common.Player;

import exo.ExoPlayerApi;

import exoutil.EventListenerSet;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ListenerEventInvoker implements androidx.media3.common.util.ListenerSet.Event, EventListenerSet.Event {
   public final boolean a;
   public final int id;

   public ListenerEventInvoker(boolean a, int id) {
      this.id = id;
      this.a = a;
   }

   @Override
   public final void invoke(Object o) {
      boolean enabled = this.a;
      switch (this.id) {
         case 0:
            ((Player.Listener) o).onShuffleModeEnabledChanged(enabled);
            break;
         case 1:
            ((Player.Listener) o).onSkipSilenceEnabledChanged(enabled);
            break;
         case 2:
            ((ExoPlayerApi.Listener) o).onSkipSilenceEnabledChanged(enabled);
            break;
         default:
            io.bidmachine.media3.exoplayer.t_2.d_2.f(enabled, (Player.Listener) o);
      }

   }
}
