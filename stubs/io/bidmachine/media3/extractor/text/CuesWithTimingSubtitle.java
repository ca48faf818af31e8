// Stand-in for the subtitle of BidMachine's bundled copy of media3 (the BidMachine SDK is not
// served here; the app's own player uses the served androidx.media3): only the key its cues are
// ordered by.
package io.bidmachine.media3.extractor.text;

import androidx.media3.common.C;
import androidx.media3.extractor.text.CuesWithTiming;

public final class CuesWithTimingSubtitle {
    private CuesWithTimingSubtitle() {
    }

    /** The start time the cues are ordered by; cues without a start time count as starting at 0. */
    public static Long a(CuesWithTiming cuesWithTiming) {
        long startTimeUs = cuesWithTiming.startTimeUs;
        return startTimeUs == C.TIME_UNSET ? 0L : startTimeUs;
    }
}
