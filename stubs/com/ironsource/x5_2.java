// Stand-in for an internal class of the ironSource SDK (not served here): no ironSource ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package com.ironsource;

public class x5_2 {
    public static void H(x5_2 target) {
    }
    public static void L(x5_2 target, ov_2 data) {
    }

    public static void K(x5_2 target) {
    }
}
