// Stand-in for the subtitle output of BidMachine's bundled copy of media3 (the BidMachine SDK is
// not served here): it takes the cues a subtitle parser produced. BidMachine never plays an ad
// here, so no cues arrive.
package subtitle;

import androidx.media3.extractor.text.CuesWithTiming;

public final class SubtitleHandler {
    public interface CueListener {
        void onCues(CuesWithTiming cues);
    }
}
