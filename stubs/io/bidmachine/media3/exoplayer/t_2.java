// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here,
// so no listener is told anything.
package io.bidmachine.media3.exoplayer;

import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

public class t_2 {
    public static void y(b0_2 info, Player.Listener listener) {
    }

    public static void t(b0_2 info, Player.Listener listener) {
    }

    public static void q(int value, Player.Listener listener) {
    }

    public static void s(int value, Player.Listener listener) {
    }

    public static void A(b0_2 info, Player.Listener listener) {
    }

    public static void z(b0_2 info, Player.Listener listener) {
    }

    public static void a(t_2 player, Player.Listener listener) {
    }

    public static void w(MediaMetadata metadata, Player.Listener listener) {
    }

    public static void i(b0_2 info, int value, Player.Listener listener) {
    }

    public static void e(t_2 player, Player.Listener listener) {
    }

    public static void b(t_2 player, Player.Listener listener, FlagSet flags) {
    }

    public static void u(t_2 player, Object playbackInfoUpdate) {
    }

    public static final class d_2 {
        public static void e(java.util.List cues, Player.Listener listener) {
        }

        public static void d(VideoSize videoSize, Player.Listener listener) {
        }
    }
}
