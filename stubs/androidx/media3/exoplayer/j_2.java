// Stand-in for a media3 internal class under its shortened name: its analytics collector updates the media period queue.
package androidx.media3.exoplayer;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.List;

public class j_2 {
    public final Collector c = new Collector();

    public static class Collector {
        public List<?> queue;
        @Nullable
        public MediaSource.MediaPeriodId readingPeriod;

        public void G(List<?> queue, @Nullable MediaSource.MediaPeriodId readingPeriod) {
            this.queue = queue;
            this.readingPeriod = readingPeriod;
        }
    }
}
