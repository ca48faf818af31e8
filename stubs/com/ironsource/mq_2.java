// Stand-in for an internal class of the ironSource SDK (not served here): no ironSource ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package com.ironsource;

public class mq_2 {
    public static void j(mq_2 target) {
    }

    public static void k(mq_2 target) {
    }
}
