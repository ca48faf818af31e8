// Stand-in for the Unity Ads SDK's SCAR bidding manager (the SDK is not served here): Unity ads
// never load here, so no bidding signal is ever collected and nothing is sent.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void b(BiddingBaseManager manager, String token) {
    }

    public static void a(BiddingBaseManager target) {
    }
    public static void c(BiddingBaseManager manager, com.unity3d.services.ads.gmascar.models.BiddingSignals signals) {
    }
}
