// Stand-in for an internal class of the BidMachine SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package io.bidmachine.rendering.internal.view.privacy;

import android.view.View;

public class b_2 {
    public static void c(b_2 target, View view) {
    }
}
