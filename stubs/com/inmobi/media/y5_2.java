// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class y5_2 {
    public static void z(y5_2 target) {
    }
    public static void y(y5_2 target, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void x(y5_2 target) {
    }
}
