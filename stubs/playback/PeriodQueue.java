// Stand-in for a media player's period queue under a renamed name: its collector keeps the latest queue.
package playback;

import androidx.media3.exoplayer.source.MediaSource;

import java.util.List;

public class PeriodQueue {
    public final Collector collector = new Collector();

    public static class Collector {
        public List<?> queue;
        public MediaSource.MediaPeriodId readingPeriod;

        public void updateQueue(List<?> queue, MediaSource.MediaPeriodId readingPeriod) {
            this.queue = queue;
            this.readingPeriod = readingPeriod;
        }
    }
}
