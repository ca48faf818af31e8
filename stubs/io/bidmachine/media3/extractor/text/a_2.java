// Stand-in for the subtitle-transcoding track output of BidMachine's bundled copy of media3 (the
// BidMachine SDK is not served here; the app's own player uses the served androidx.media3):
// BidMachine never plays an ad here, so no subtitle sample is ever written.
package io.bidmachine.media3.extractor.text;

import androidx.media3.extractor.text.CuesWithTiming;

public class a_2 {
    public static void a(a_2 output, long timeUs, int flags, CuesWithTiming cuesWithTiming) {
    }
}
