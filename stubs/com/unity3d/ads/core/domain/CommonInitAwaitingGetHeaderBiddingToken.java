// Stand-in for an internal class of the Unity Ads SDK (not served here): no Unity ad is ever loaded.
package com.unity3d.ads.core.domain;

public class CommonInitAwaitingGetHeaderBiddingToken {
    public static void a(CommonInitAwaitingGetHeaderBiddingToken target) {
    }
}
