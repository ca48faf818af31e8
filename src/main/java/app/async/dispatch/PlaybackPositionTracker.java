/*
 * Tracks a media position that advances with a clock while started. The position is a stored base
 * plus the real time elapsed since the last rebase, scaled by playback speed. Changing the
 * parameters while running first rebases at the current position, so time already played keeps the
 * old speed.
 */
package app.async.dispatch;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.common.util.Util;

public final class PlaybackPositionTracker implements MediaClock {

  public final Clock clock;
  public boolean started;
  public long lastElapsedMs;
  public long positionBaseUs;
  public PlaybackParameters playbackParameters;

  public PlaybackPositionTracker(Clock clock) {
    this.clock = clock;
    this.playbackParameters = PlaybackParameters.DEFAULT;
  }

  public final void setPositionUs(long positionUs) {
    this.positionBaseUs = positionUs;
    // Only a running tracker needs a fresh time origin. A stopped tracker reports the base
    // unchanged.
    if (this.started) {
      this.lastElapsedMs = this.clock.elapsedRealtime();
    }
  }

  @Override // androidx.media3.exoplayer.MediaClock
  public final void setPlaybackParameters(PlaybackParameters parameters) {
    if (this.started) {
      this.setPositionUs(getPositionUs());
    }
    this.playbackParameters = parameters;
  }

  @Override // androidx.media3.exoplayer.MediaClock
  public final PlaybackParameters getPlaybackParameters() {
    return this.playbackParameters;
  }

  @Override // androidx.media3.exoplayer.MediaClock
  public final long getPositionUs() {
    long positionUs = this.positionBaseUs;
    if (this.started) {
      long elapsedRealtime = this.clock.elapsedRealtime() - this.lastElapsedMs;
      PlaybackParameters parameters = this.playbackParameters;
      // At speed 1 the milliseconds are converted directly, so 20 ms adds 20000 us. Otherwise the
      // elapsed milliseconds are scaled by the speed.
      positionUs += parameters.speed == 1.0f ? Util.msToUs(elapsedRealtime) : parameters.getMediaTimeUsForPlayoutTimeMs(elapsedRealtime);
    }
    return positionUs;
  }
}
