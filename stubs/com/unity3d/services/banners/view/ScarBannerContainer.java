// Stand-in for an internal class of the Unity Ads SDK (not served here): no Unity ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer target) {
    }
}
