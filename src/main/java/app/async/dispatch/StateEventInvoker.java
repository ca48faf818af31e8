/*
 * An event object for a listener set. The snapshot's timeline field is final, so every listener
 * this event runs for receives the same timeline.
 */
package app.async.dispatch;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;

/**
 * Passes the snapshot's timeline and the stored change reason a to onTimelineChanged.
 */
public final class StateEventInvoker implements ListenerSet.Event {
   public final PlaybackInfo state;
   public final int a;

   public StateEventInvoker(PlaybackInfo state, int a) {
      this.state = state;
      this.a = a;
   }

   @Override
   public final void invoke(Object o) {
      // A listener that is not a Player.Listener throws ClassCastException here.
      Player.Listener listener = (Player.Listener) o;
      Timeline timeline = this.state.timeline;
      listener.onTimelineChanged(timeline, this.a);
   }
}
