// Stand-in for an internal class of the ironSource SDK (not served here): no ironSource ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package com.ironsource;

public class ev_2 {
    public static void f(ev_2 target) {
    }
    public static void c(ev_2 target, gp_2 data) {
    }

    public static void e(ev_2 target) {
    }
}
