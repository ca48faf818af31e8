// Stand-in for an internal class of the ironSource SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class gl_2 {
    public static void l(gl_2 target, LevelPlayAdInfo info) {
    }
}
