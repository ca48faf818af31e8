// Stand-in for a media player's DRM session event listener under a renamed name.
package drm;

import androidx.media3.exoplayer.source.MediaSource;

public interface SessionEventListener {
    void onSessionManagerError(int windowIndex, MediaSource.MediaPeriodId periodId, Exception error);

    /** The window and period the events are about. */
    class Dispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId periodId;

        public Dispatcher(int windowIndex, MediaSource.MediaPeriodId periodId) {
            this.windowIndex = windowIndex;
            this.periodId = periodId;
        }
    }
}
