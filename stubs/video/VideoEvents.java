// Stand-in for a media player's video event dispatcher under a renamed name.
package video;

import decoder.DecoderStats;

public class VideoEvents {
    public interface Listener {
        void onDisabled(DecoderStats stats);
    }

    public static class Dispatcher {
        public final Listener listener;

        public Dispatcher(Listener listener) {
            this.listener = listener;
        }
    }
}
