// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class w5_2 {
    public static void c(w5_2 target) {
    }
    public static void e(w5_2 target) {
    }
    public static void a(w5_2 target, q0_2 data) {
    }

    public static void b(w5_2 target) {
    }
}
