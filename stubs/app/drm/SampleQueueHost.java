// Stand-in for a media player's DRM event listener under a renamed name.
package app.drm;

import androidx.media3.exoplayer.source.MediaSource;

public interface SampleQueueHost {
    void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    /** One DRM event's window and period. */
    class SampleQueueEvent {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public SampleQueueEvent(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
