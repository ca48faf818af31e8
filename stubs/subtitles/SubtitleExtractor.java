// Stand-in for media3's SubtitleExtractor state (private in the served media3-extractor 1.4.1):
// the encoded samples, the seek time and the samples written out.
package subtitles;

import androidx.media3.extractor.text.CueEncoder;

import java.util.ArrayList;
import java.util.List;

public class SubtitleExtractor {
    public static final class Sample {
        public final long timeUs;
        public final byte[] data;

        public Sample(long timeUs, byte[] data) {
            this.timeUs = timeUs;
            this.data = data;
        }
    }

    public final CueEncoder encoder = new CueEncoder();
    public final List<Sample> samples = new ArrayList<>();
    public final List<Sample> written = new ArrayList<>();
    public long seekTimeUs = -9223372036854775807L;

    public void writeSample(Sample sample) {
        written.add(sample);
    }
}
