// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer.source;

import androidx.media3.extractor.SeekMap;

public class h_2 {
    public static void c(h_2 target, SeekMap seekMap) {
    }

    public static void b(h_2 target) {
    }

    public static void a(h_2 target) {
    }

    public static void d(h_2 target) {
    }
}
