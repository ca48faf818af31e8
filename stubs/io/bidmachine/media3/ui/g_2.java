// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.ui;

import android.animation.ValueAnimator;
import android.view.View;

public class g_2 {
    public static void i(g_2 target) {
    }

    public static void k(g_2 target, View view) {
    }

    public static void d(g_2 target, ValueAnimator animator) {
    }

    public static void e(g_2 target, ValueAnimator animator) {
    }
}
