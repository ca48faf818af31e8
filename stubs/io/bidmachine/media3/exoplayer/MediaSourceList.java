// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer;

import android.util.Pair;

public class MediaSourceList {
    public static class a_2 {
        public static void b(a_2 target, Pair<?, ?> ids) {
        }

        public static void d(a_2 target, Pair<?, ?> ids, Exception error) {
        }

        public static void e(a_2 target, Pair<?, ?> ids) {
        }
    }
}
