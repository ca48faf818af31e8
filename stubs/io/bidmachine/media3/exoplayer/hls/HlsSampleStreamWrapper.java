// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer.hls;

public class HlsSampleStreamWrapper {
    public interface Callback {
        void onPrepared();
    }

    public static void b(HlsSampleStreamWrapper target) {
    }
    public static void a(HlsSampleStreamWrapper wrapper, c data) {
    }
}
