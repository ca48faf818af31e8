// Stand-in for an internal class of the Vungle SDK (not served here): no Vungle ad is ever loaded,
// so nothing is tracked or read.
package com.vungle.ads.internal.platform;

public class AndroidPlatform {
    public static void b(AndroidPlatform platform, Object consumer) {
    }

    public static void a(AndroidPlatform platform, Object appSetIdInfo) {
    }
}
