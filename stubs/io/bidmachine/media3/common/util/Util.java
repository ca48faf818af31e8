// Stand-in for an internal class of the BidMachine SDK's media3 copy (not served here): no BidMachine
// media is ever played, so the calls the app's dispatch switches post do nothing.
package io.bidmachine.media3.common.util;

import concurrent.ResultFuture;
import concurrent.SettableResultFuture;

public class Util {
    public static void e(SettableResultFuture output, ResultFuture input) {
    }
}
