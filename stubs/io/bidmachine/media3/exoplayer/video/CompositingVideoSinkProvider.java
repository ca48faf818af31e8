// Stand-in for the video sink provider of BidMachine's bundled copy of media3 (the BidMachine SDK
// is not served here; the app's own player uses the served androidx.media3): BidMachine never
// plays an ad here, so no video frame is ever processed.
package io.bidmachine.media3.exoplayer.video;

public class CompositingVideoSinkProvider {
    public static void b(CompositingVideoSinkProvider provider) {
    }

    /** The frame processor factory supplier: it hands out an inert factory. */
    public static final class c {
        public static Object a() {
            return new c();
        }
    }
}
