// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do only the plain obvious thing.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class M6 {
    /** Touches on an ad view are left to the view itself. */
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
