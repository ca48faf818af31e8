/*
 * Reports one field of a PlaybackInfo snapshot to a Player.Listener. Id 0 sends the playback
 * suppression reason; any other id sends the tracks held in trackGroupInfo.
 */
package app.async.dispatch;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class SuppressionEventInvoker implements ListenerSet.Event {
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
            ((Player.Listener) o).onPlaybackSuppressionReasonChanged(playbackInfo.playbackSuppressionReason);
            break;
         default:
            ((Player.Listener) o).onTracksChanged(playbackInfo.trackGroupInfo.tracks);
      }

   }
}
