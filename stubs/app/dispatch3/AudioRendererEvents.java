// Stand-in for a media player's audio renderer event dispatcher under a renamed name.
package app.dispatch3;

import android.os.Handler;

import androidx.media3.exoplayer.DecoderCounters;

public class AudioRendererEvents {
    public interface Listener {
        void onAudioTrackInitialized(AudioOutput.MediaPeriodEvent event);

        void onAudioEnabled(DecoderCounters counters);
    }

    /** The listener and the handler its events are posted to; no handler drops them. */
    public static class RendererEventHolder {
        public final Handler handler;
        public final Listener listener;

        public RendererEventHolder(Handler handler, Listener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
