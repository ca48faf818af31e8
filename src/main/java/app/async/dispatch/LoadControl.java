/*
 * Buffering policy whose default methods link each deprecated overload to its current form.
 * onTracksSelected and onTracksChanged call each other, and so do shouldStartPlaybackLegacy and
 * shouldStartPlayback. An implementation must override at least one method of each pair for a call
 * to end. The remaining methods carry no defaults and must all be implemented.
 */
package app.async.dispatch;

import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public interface LoadControl {

   @Deprecated
   default void onTracksSelected(final Renderer[] renderers, final TrackGroupArray trackGroups, final ExoTrackSelection[] trackSelections) {
      final Timeline timeline = Timeline.EMPTY;
      this.onTracksChanged(renderers, trackGroups, trackSelections);
   }

   @Deprecated
   default boolean shouldStartPlaybackLegacy(final long playbackPositionUs, final float playbackSpeed, final boolean rebuffering, final long targetLiveOffsetUs) {
      final Timeline timeline = Timeline.EMPTY;
      return this.shouldStartPlayback(playbackPositionUs, playbackSpeed, rebuffering, targetLiveOffsetUs);
   }

   void onPrepared();

   /**
    * Overriding only this method is enough; the deprecated onTracksSelected default then routes
    * old callers here.
    */
   default void onTracksChanged(final Renderer[] renderers, final TrackGroupArray trackGroups, final ExoTrackSelection[] trackSelections) {
      this.onTracksSelected(renderers, trackGroups, trackSelections);
   }

   void onStopped();

   void onReleased();

   Allocator getAllocator();

   long getBackBufferDurationUs();

   boolean retainBackBufferFromKeyframe();

   boolean canLoad(final long bufferedDurationUs, final float playbackSpeed);

   default boolean shouldStartPlayback(final long bufferedDurationUs, final float playbackSpeed, final boolean rebuffering, final long targetLiveOffsetUs) {
      return this.shouldStartPlaybackLegacy(bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs);
   }
}
