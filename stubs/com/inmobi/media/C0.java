// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class C0 {
    public static void a(C0 controller, Yb context) {
    }

    public static void c(C0 container, Ba ad) {
    }

    public static void d(C0 controller) {
    }
}
