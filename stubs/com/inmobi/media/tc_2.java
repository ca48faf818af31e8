// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class tc_2 {
    public static void a(tc_2 container, Yb data) {
    }

    public static void a(tc_2 container, n1_2 data) {
    }
}
