// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer;

import androidx.media3.exoplayer.source.MediaSource;

public class x_2 {
    public static void a(x_2 target, Object listener, MediaSource.MediaPeriodId id) {
    }
}
