// Stand-in for an internal class of the ironSource SDK (not served here): no ironSource ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package com.ironsource.lifecycle;

public class b_2 {
    public static void c(b_2 target) {
    }

    public static void d(b_2 target) {
    }

    public static void a(b_2 target) {
    }

    public static void e(b_2 target) {
    }
}
