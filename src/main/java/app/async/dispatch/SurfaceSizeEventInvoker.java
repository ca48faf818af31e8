/*
 * Passes a stored width a and height b to a listener's onSurfaceSizeChanged. Id 0 targets
 * Player.Listener and any other id targets ExoPlayerApi.Listener, so one class serves both kinds
 * of listener set.
 */
package app.async.dispatch;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import exo.ExoPlayerApi;
import exo.PlayerImpl;

import exoutil.EventListenerSet;

public final class SurfaceSizeEventInvoker implements ListenerSet.Event, EventListenerSet.Event {
   public final int a;
   public final int b;
   public final int id;

   public SurfaceSizeEventInvoker(int a, int b, int id) {
      this.id = id;
      this.a = a;
      this.b = b;
   }

   @Override
   public final void invoke(Object o) {
      // The constructor takes width first, then height, then id; swapping the first two would swap
      // the reported dimensions.
      int height = this.b;
      int width = this.a;
      switch (this.id) {
         case 0:
            ((Player.Listener) o).onSurfaceSizeChanged(width, height);
            break;
         default:
            ExoPlayerApi.Listener listener = (ExoPlayerApi.Listener) o;
            int stateFlag = PlayerImpl.stateFlag;
            listener.onSurfaceSizeChanged(width, height);
      }

   }
}
