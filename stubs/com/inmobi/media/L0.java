// Stand-in for an internal class of the InMobi SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

import android.animation.ValueAnimator;
import android.view.View;

public class L0 {
    public static void a(q7_2 target, View view, ValueAnimator animation) {
    }
}
