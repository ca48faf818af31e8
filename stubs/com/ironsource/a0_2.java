// Stand-in for an internal class of the ironSource SDK (not served here): no ironSource ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package com.ironsource;

public class a0_2 {
    public static void f(a0_2 target) {
    }
}
