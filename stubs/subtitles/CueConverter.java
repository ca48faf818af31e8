// Stand-in for a step of the subtitle handling in BidMachine's bundled copy of media3 (library code
// under a renamed package, not served here): turns timed cues into the start time they are
// ordered by.
package subtitles;

import androidx.media3.extractor.text.CuesWithTiming;

public final class CueConverter {
    private CueConverter() {
    }

    public static Long convert(CuesWithTiming cuesWithTiming) {
        return cuesWithTiming.startTimeUs;
    }
}
