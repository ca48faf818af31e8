// Stand-in for an internal class of the Vungle SDK (not served here): no Vungle ad is ever loaded,
// so nothing is tracked or read.
package com.vungle.ads.internal.network;

public class TpatSender {
    public static void b(TpatSender sender, String url) {
    }
}
