// Stand-in for an internal class of the ironSource SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayInitListener;

public class ul_2 {
    public static void b(LevelPlayInitListener listener, el_2 data) {
    }
}
