// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer.source.ads;

import androidx.media3.exoplayer.source.MediaSource;
import java.io.IOException;

public class AdsMediaSource {
    public static class b_2 {
        public static void b(b_2 target, MediaSource.MediaPeriodId id, IOException error) {
        }
    }

    public static void c(AdsMediaSource source, c state) {
    }

    public static class c {
    }
    public static void b(AdsMediaSource source, c state) {
    }
}
