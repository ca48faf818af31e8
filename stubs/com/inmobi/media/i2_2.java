// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

import android.view.ViewGroup;

public class i2_2 {
    public static void a(i2_2 target, ViewGroup parent, yd_2 item) {
    }
    public static void a(i2_2 target, android.view.View view) {
    }
}
