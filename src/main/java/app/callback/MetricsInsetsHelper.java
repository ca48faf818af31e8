/*
 * Static one-line wrappers over platform APIs: a track-change event builder for a given type, the
 * bottom-right rounded corner from window insets, and the dropped-video-frame count on a playback
 * metrics builder.
 */
package app.callback;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class MetricsInsetsHelper {
    public static TrackChangeEvent.Builder createTrackChangeBuilder(int type) {
        return new TrackChangeEvent.Builder(type);
    }

    public static RoundedCorner getRoundedCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }

    public static void setDroppedFrames(PlaybackMetrics.Builder builder, int frames) {
        builder.setVideoFramesDropped(frames);
    }
}
