// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaPeriod;

public class PreloadMediaSource {
    public static class c {
        public static void a(c target, MediaPeriod period) {
        }

        public static void b(c target, MediaPeriod period) {
        }
    }

    public static void b(PreloadMediaSource target) {
    }
}
