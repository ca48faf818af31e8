// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class w1 {
    public static void c(w1 target) {
    }
    public static void e(w1 target) {
    }

    public static void f(w1 target) {
    }

    public static void d(w1 target) {
    }
}
