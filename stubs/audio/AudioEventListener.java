// Stand-in for a media player's audio event dispatcher under a renamed name.
package audio;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface AudioEventListener {
    void onInputFormatChanged(Format format, DecoderReuseEvaluation reuseInfo);

    class Dispatcher {
        public final AudioEventListener listener;

        public Dispatcher(AudioEventListener listener) {
            this.listener = listener;
        }
    }
}
