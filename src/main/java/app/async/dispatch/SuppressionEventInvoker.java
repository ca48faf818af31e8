package app.async.dispatch;

import app.dispatch.PlayerApi;
import app.dispatch2.ListenerSetDispatch;

/**
 * id 0 reports the suppression reason; any other id reports the tracks of the stored snapshot.
 */
public final class SuppressionEventInvoker implements ListenerSetDispatch.Invoker {
   public final PlaybackInfo a;
   public final int id;

   public SuppressionEventInvoker(PlaybackInfo a, int id) {
      this.id = id;
      this.a = a;
   }

   @Override
   public final void invoke(Object o) {
      PlaybackInfo playbackInfo = this.a;
      switch (this.id) {
         case 0:
            ((PlayerApi.Listener) o).onPlaybackSuppressionReasonChanged(playbackInfo.playbackSuppressionReason);
            break;
         default:
            ((PlayerApi.Listener) o).onTracksChanged(playbackInfo.trackGroupInfo.tracks);
      }

   }
}
