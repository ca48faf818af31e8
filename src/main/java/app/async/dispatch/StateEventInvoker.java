package app.async.dispatch;

import app.dispatch.PlayerApi;
import app.dispatch.Timeline;
import app.dispatch2.ListenerSetDispatch;

/**
 * Passes only the stored int a to onTimelineChanged; the snapshot's timeline is not forwarded.
 */
public final class StateEventInvoker implements ListenerSetDispatch.Invoker {
   public final PlaybackInfo state;
   public final int a;

   public StateEventInvoker(PlaybackInfo state, int a) {
      this.state = state;
      this.a = a;
   }

   @Override
   public final void invoke(Object o) {
      PlayerApi.Listener listener = (PlayerApi.Listener) o;
      Timeline timeline = this.state.timeline;
      listener.onTimelineChanged(this.a);
   }
}
