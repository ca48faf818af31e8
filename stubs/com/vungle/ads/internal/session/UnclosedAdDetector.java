// Stand-in for an internal class of the Vungle SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void b(UnclosedAdDetector detector, String adId) {
    }
}
