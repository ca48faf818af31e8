// Stand-in for a media player's video renderer event dispatcher under a renamed name.
package app.video;

import androidx.media3.common.VideoSize;

public class VideoRendererEvents {
    public interface Listener {
        void onVideoSizeChanged(VideoSize videoSize);
    }

    public static class AudioRendererEvent {
        public final Listener listener;

        public AudioRendererEvent(Listener listener) {
            this.listener = listener;
        }
    }
}
