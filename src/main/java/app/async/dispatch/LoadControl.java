package app.async.dispatch;

import allocation.Allocator;
import androidx.media3.exoplayer.m_2;
import app.dispatch.Timeline;
import app.task.TrackGroups;
import selection.TrackSelection;

public interface LoadControl {

   /**
    * Each default calls its partner: onTracksSelected with onTracksChanged, and
    * shouldStartPlaybackLegacy with shouldStartPlayback. An implementation must override one
    * method of each pair, or the call recurses until StackOverflowError.
    */
   @Deprecated
   default void onTracksSelected(final m_2[] renderers, final TrackGroups trackGroups, final TrackSelection[] trackSelections) {
      final Timeline timeline = Timeline.EMPTY;
      this.onTracksChanged(renderers, trackGroups, trackSelections);
   }

   @Deprecated
   default boolean shouldStartPlaybackLegacy(final long playbackPositionUs, final float playbackSpeed, final boolean rebuffering, final long targetLiveOffsetUs) {
      final Timeline timeline = Timeline.EMPTY;
      return this.shouldStartPlayback(playbackPositionUs, playbackSpeed, rebuffering, targetLiveOffsetUs);
   }

   void onPrepared();

   default void onTracksChanged(final m_2[] renderers, final TrackGroups trackGroups, final TrackSelection[] trackSelections) {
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
