// Stand-in for an internal class of the Unity Ads SDK (not served here): no Unity ad is ever loaded.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public static void b(ShowOperationState operation, String value) {
    }

    public static void a(ShowOperationState operation, UnityAds.UnityAdsShowCompletionState state) {
    }
    public static void c(ShowOperationState operation) {
    }
}
