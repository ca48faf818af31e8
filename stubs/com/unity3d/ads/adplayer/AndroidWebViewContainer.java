// Stand-in for a class of the Unity Ads SDK (not served here): no Unity ad is ever shown, so its
// web view container never consumes a touch.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    public static boolean a(AndroidWebViewContainer container, View view, MotionEvent event) {
        return false;
    }
}
