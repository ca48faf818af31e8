// Stand-in for an internal class of the Unity Ads SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.IUnityAdsLoadListener;

public class UnityAdsImplementation {
    public static void c(IUnityAdsLoadListener listener, String placementId) {
    }

    public static void b(IUnityAdsTokenListener target) {
    }
}
