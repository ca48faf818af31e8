// Stand-in for an internal class of the InMobi SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

import android.view.View;

public class L7 {
    public static void a(L7 target, l7_2 data, View view) {
    }
}
