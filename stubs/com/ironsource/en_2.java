// Stand-in for an internal class of the ironSource SDK (not served here): no ironSource ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package com.ironsource;

public class en_2 {
    public static void Q(en_2 target) {
    }
}
