// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so its touch handlers never consume a touch.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class w3_2 {
    public static boolean c(w3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean b(w3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean d(w3_2 target, View view, MotionEvent event) {
        return false;
    }
}
