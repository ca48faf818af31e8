// Stand-in for an internal class of the BidMachine SDK's media3 copy (not served here): no BidMachine
// media is ever played, so the calls the app's dispatch switches post do nothing.
package io.bidmachine.media3.common;

import concurrent.ResultFuture;

public class SimpleBasePlayer {
    public static void a(SimpleBasePlayer player, ResultFuture future) {
    }
}
