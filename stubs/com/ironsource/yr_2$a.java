// Stand-in for an internal class of the ironSource SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.ironsource;

public class yr_2$a {
    public static void b(qr_2 target, mr_2 data) {
    }
}
