// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class v0_2 {
    public static void a(C0 controller) {
    }

    public static void b(C0 controller) {
    }
}
