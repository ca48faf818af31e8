// Stand-in for the Unity Ads SDK's UnityAds (the SDK is not served here): no Unity ad is ever shown.
package com.unity3d.ads;

public class UnityAds {
    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }
}
