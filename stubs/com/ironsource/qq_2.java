// Stand-in for an internal class of the ironSource SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.ironsource;

import com.unity3d.ironsourceads.rewarded.RewardedAd;

public class qq_2 {
    public static void b(qq_2 target, RewardedAd ad) {
    }
}
