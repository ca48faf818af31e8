// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class D5 {
    public static void b(D5 container, String first, String second) {
    }

    public static void c(D5 container, String asset) {
    }

    public static void a(D5 container, int value) {
    }

    public static void b(D5 container) {
    }

    public static void a(D5 container) {
    }

    public static void c(D5 container, String first, String second) {
    }

    public static void e(D5 container, String first, String second) {
    }
}
