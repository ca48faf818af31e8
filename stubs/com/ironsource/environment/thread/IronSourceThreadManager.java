// Stand-in for an internal class of the ironSource SDK (not served here): no such ad or player runs here,
// so the calls the app's dispatch switches post do only the plain obvious thing.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public class IronSourceThreadManager {
    /** The waiting side is let go at once: no ironSource work runs here to wait for. */
    public static void c(CountDownLatch latch) {
        latch.countDown();
    }
}
