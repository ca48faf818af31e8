// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.ui;

import android.view.View;

public class PlayerControlView {
    public static void c(PlayerControlView view) {
    }

    public static class e_2 {
        public static void c(e_2 target, View view) {
        }
    }

    public static class b_2 {
        public static void f(b_2 target, View view) {
        }
    }
    public static void a(PlayerControlView view, android.view.View clicked) {
    }
}
