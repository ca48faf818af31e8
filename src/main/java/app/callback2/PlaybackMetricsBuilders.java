/*
 * Static helpers for the platform media metrics API: one returns a new PlaybackMetrics builder,
 * which updateAdPlayback installs for each new session, and the other passes a frame rate to a
 * TrackChangeEvent builder.
 */
package app.callback2;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackMetricsBuilders {
    public static PlaybackMetrics.Builder createBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }
}
