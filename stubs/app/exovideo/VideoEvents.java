// Stand-in for a media player's video renderer event dispatcher under a renamed name.
package app.exovideo;

import androidx.media3.exoplayer.DecoderCounters;

public class VideoEvents {
    public interface Listener {
        void onVideoDisabled(DecoderCounters counters);
    }

    public static class VideoFrameEvent {
        public final Listener listener;

        public VideoFrameEvent(Listener listener) {
            this.listener = listener;
        }
    }
}
