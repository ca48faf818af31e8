// Stand-in for an internal class of the BidMachine SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class BidMachineAd$d {
    public static void d(BidMachineAd$d target, BMError error) {
    }
}
