// Stand-in for an internal class of the ironSource SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;

public class ol_2 {
    public static void g(ol_2 target, LevelPlayAdError error) {
    }

    public static void e(ol_2 target) {
    }
    public static void h(ol_2 target, String value) {
    }
}
