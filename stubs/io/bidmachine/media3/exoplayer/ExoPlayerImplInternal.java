// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer;

public class ExoPlayerImplInternal {
    public static v_2 b(ExoPlayerImplInternal player, w_2 info, long offset) {
        return new v_2();
    }

    public static final class PlaybackInfoUpdate {
    }

    public static void a(ExoPlayerImplInternal player, androidx.media3.exoplayer.PlayerMessage message) {
    }
}
