/*
 * Wraps a timeline so that every period it returns is marked as a placeholder; periods in live
 * windows also have their ad playback state removed.
 */
package app.async.dispatch;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;

public final class SkipAdTimeline extends androidx.media3.exoplayer.source.ForwardingTimeline {
   /**
    * A scratch window reused on every getPeriod call; it holds only the last window queried.
    */
   public final Timeline.Window window = new Timeline.Window();

   public SkipAdTimeline(Timeline timeline) {
      super(timeline);
   }

   @Override
   public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
      Timeline wrapped = this.timeline;
      Timeline.Period result = wrapped.getPeriod(periodIndex, period, setIds);
      if (wrapped.getWindow(result.windowIndex, this.window, 0L).isLive()) {
         // Keeps the id, uid, window index, duration and offset, replaces the ads with
         // AdPlaybackState.NONE, and sets the placeholder flag.
         result.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackState.NONE, true);
      } else {
         result.isPlaceholder = true;
      }

      return result;
   }
}
