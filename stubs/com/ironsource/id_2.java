// Stand-in for an internal class of the ironSource SDK (not served here): no ironSource ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package com.ironsource;

public class id_2 {
    public static void I(id_2 target) {
    }

    public static void K(id_2 target) {
    }
}
