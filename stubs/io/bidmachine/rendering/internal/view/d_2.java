// Stand-in for an internal class of the BidMachine SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package io.bidmachine.rendering.internal.view;

import android.view.View;

public class d_2 {
    public static void b(d_2 target, View view) {
    }
    public static void a(d_2 target, View view) {
    }
}
