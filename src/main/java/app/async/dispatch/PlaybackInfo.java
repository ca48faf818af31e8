/*
 * Holds a snapshot of player state that is immutable apart from four volatile position and buffer
 * fields. Each copyWith method builds a new snapshot that changes the named fields and carries all
 * the others over, so callers replace their reference instead of mutating it. createDummy gives
 * the starting state, with an empty timeline and a shared placeholder period id.
 * getEstimatedPositionUs extrapolates the stored position from its update time while isPlaying()
 * holds, and copyWithEstimatedPosition freezes that estimate into a new snapshot.
 */
package app.async.dispatch;

import android.os.SystemClock;

import androidx.media3.common.Metadata;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;

import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.List;

import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

public final class PlaybackInfo {
   /**
    * Its uid is a fresh Object, so it differs from any other period id's uid. createDummy uses it
    * for both the playing and the loading period.
    */
   public static final MediaSource.MediaPeriodId DUMMY_MEDIA_PERIOD_ID = new MediaSource.MediaPeriodId(new Object());
   public final Timeline timeline;
   public final MediaSource.MediaPeriodId periodId;
   public final long requestedContentPositionUs;
   public final long contentPositionUs;
   public final int playbackState;
   public final ExoPlaybackException playbackError;
   public final boolean isLoading;
   public final TrackGroupArray trackSelectorResult;
   public final TrackSelectorResult trackGroupInfo;
   public final List<Metadata> metadata;
   public final MediaSource.MediaPeriodId loadingMediaPeriodId;
   public final boolean playWhenReady;
   public final int playbackSuppressionReason;
   public final PlaybackParameters playbackParameters;
   /**
    * These four fields are volatile and not final, so they can be written after construction.
    * getEstimatedPositionUs reads positionUs and updateTimeMs as a pair.
    */
   public volatile long bufferedPositionUs;
   public volatile long totalBufferedDurationUs;
   /**
    * positionUs is in microseconds and updateTimeMs is in SystemClock.elapsedRealtime
    * milliseconds. The estimate is only right when the two come from the same moment.
    */
   public volatile long positionUs;
   public volatile long updateTimeMs;
   public final boolean offloadEnabled;

   public PlaybackInfo(Timeline timeline, MediaSource.MediaPeriodId periodId, long requestedContentPositionUs, long contentPositionUs,
         int playbackState, ExoPlaybackException playbackError, boolean isLoading, TrackGroupArray trackSelectorResult,
         TrackSelectorResult trackGroupInfo, List<Metadata> metadata, MediaSource.MediaPeriodId loadingMediaPeriodId,
         boolean playWhenReady, int playbackSuppressionReason, PlaybackParameters playbackParameters, long bufferedPositionUs,
         long totalBufferedDurationUs, long positionUs, long updateTimeMs, boolean offloadEnabled) {
      this.timeline = timeline;
      this.periodId = periodId;
      this.requestedContentPositionUs = requestedContentPositionUs;
      this.contentPositionUs = contentPositionUs;
      this.playbackState = playbackState;
      this.playbackError = playbackError;
      this.isLoading = isLoading;
      this.trackSelectorResult = trackSelectorResult;
      this.trackGroupInfo = trackGroupInfo;
      this.metadata = metadata;
      this.loadingMediaPeriodId = loadingMediaPeriodId;
      this.playWhenReady = playWhenReady;
      this.playbackSuppressionReason = playbackSuppressionReason;
      this.playbackParameters = playbackParameters;
      this.bufferedPositionUs = bufferedPositionUs;
      this.totalBufferedDurationUs = totalBufferedDurationUs;
      this.positionUs = positionUs;
      this.updateTimeMs = updateTimeMs;
      this.offloadEnabled = offloadEnabled;
   }

   public static PlaybackInfo createDummy(TrackSelectorResult trackGroupInfo) {
      MediaSource.MediaPeriodId dummyId = DUMMY_MEDIA_PERIOD_ID;
      // requestedContentPositionUs is -9223372036854775807, one above Long.MIN_VALUE. The dummy
      // also has state code 1, no error, playWhenReady false, and zero for every position, buffer
      // and update time.
      return new PlaybackInfo(Timeline.EMPTY, dummyId, -9223372036854775807L, 0L, 1, null, false, TrackGroupArray.EMPTY,
            trackGroupInfo, java.util.Collections.emptyList(), dummyId, false, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L, 0L, false);
   }

   /**
    * The new snapshot's position is the current estimate and its update time is now, so later
    * estimates extrapolate from this point rather than from the older base.
    */
   public final PlaybackInfo copyWithEstimatedPosition() {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs,
            this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackGroupInfo,
            this.metadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason,
            this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.getEstimatedPositionUs(),
            SystemClock.elapsedRealtime(), this.offloadEnabled);
   }

   public final PlaybackInfo copyWithLoadingMediaPeriodId(MediaSource.MediaPeriodId loadingMediaPeriodId) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs,
            this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackGroupInfo,
            this.metadata, loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason,
            this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs,
            this.updateTimeMs, this.offloadEnabled);
   }

   /**
    * Also stamps the update time with the current clock, because positionUs is replaced.
    * bufferedPositionUs is kept, while totalBufferedDurationUs comes from the argument.
    */
   public final PlaybackInfo copyWithNewPosition(MediaSource.MediaPeriodId periodId, long positionUs, long requestedContentPositionUs,
         long contentPositionUs, long totalBufferedDurationUs, TrackGroupArray trackSelectorResult,
         TrackSelectorResult trackGroupInfo, List<Metadata> metadata) {
      return new PlaybackInfo(this.timeline, periodId, requestedContentPositionUs, contentPositionUs, this.playbackState,
            this.playbackError, this.isLoading, trackSelectorResult, trackGroupInfo, metadata, this.loadingMediaPeriodId,
            this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs,
            totalBufferedDurationUs, positionUs, SystemClock.elapsedRealtime(), this.offloadEnabled);
   }

   /**
    * The arguments are the reason first, then the flag. Either change can switch isPlaying() on or
    * off.
    */
   public final PlaybackInfo copyWithPlayWhenReady(int playbackSuppressionReason, boolean playWhenReady) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs,
            this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackGroupInfo,
            this.metadata, this.loadingMediaPeriodId, playWhenReady, playbackSuppressionReason,
            this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs,
            this.updateTimeMs, this.offloadEnabled);
   }

   public final PlaybackInfo copyWithPlaybackError(ExoPlaybackException playbackError) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs,
            this.playbackState, playbackError, this.isLoading, this.trackSelectorResult, this.trackGroupInfo,
            this.metadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason,
            this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs,
            this.updateTimeMs, this.offloadEnabled);
   }

   public final PlaybackInfo copyWithPlaybackParameters(PlaybackParameters playbackParameters) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs,
            this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackGroupInfo,
            this.metadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason,
            playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs,
            this.updateTimeMs, this.offloadEnabled);
   }

   public final PlaybackInfo copyWithPlaybackState(int playbackState) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs,
            playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackGroupInfo,
            this.metadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason,
            this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs,
            this.updateTimeMs, this.offloadEnabled);
   }

   public final PlaybackInfo copyWithTimeline(Timeline timeline) {
      return new PlaybackInfo(timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs,
            this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackGroupInfo,
            this.metadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason,
            this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs,
            this.updateTimeMs, this.offloadEnabled);
   }

   public final long getEstimatedPositionUs() {
      // When not playing, the stored position is returned unchanged, with no extrapolation.
      if (!this.isPlaying()) {
         return this.positionUs;
      }

      long updateTime;
      long position;
      // Re-read until both volatile values come from the same update.
      do {
         updateTime = this.updateTimeMs;
         position = this.positionUs;
      } while (updateTime != this.updateTimeMs);

      long elapsedMs = SystemClock.elapsedRealtime() - updateTime;
      // The position is converted to milliseconds, increased by the speed-scaled elapsed time
      // (cast to long), and converted back to microseconds. For example, 5,000,000 µs updated at
      // 10,000 ms, read at 10,500 ms at speed 2.0, adds 1,000 ms to 5,000 ms and returns 6,000,000
      // µs.
      return Util.msToUs(Util.usToMs(position) + (long) (elapsedMs * this.playbackParameters.speed));
   }

   public final boolean isPlaying() {
      // Playing means state code 3, playWhenReady set and suppression reason 0, and all three must
      // hold.
      return this.playbackState == 3 && this.playWhenReady && this.playbackSuppressionReason == 0;
   }
}
