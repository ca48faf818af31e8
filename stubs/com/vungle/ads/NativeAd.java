// Stand-in for the Vungle SDK's NativeAd (the SDK is not served here).
package com.vungle.ads;

public class NativeAd {

    public static void c(NativeAd ad, android.view.View view) {
    }
    public static void d(NativeAd ad, android.view.View view) {
    }
}
