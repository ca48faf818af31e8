// Stand-in for an internal class of the InMobi SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class k7_2 {
    public static void a(k7_2 target, Tc data) {
    }
}
