// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class d8_2 {
    public static void A(d8_2 target) {
    }

    public static void z(d8_2 target) {
    }
    public static void x(d8_2 target, com.inmobi.ads.AdMetaInfo info) {
    }
}
