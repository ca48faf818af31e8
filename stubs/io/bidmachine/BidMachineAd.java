// Stand-in for a class of the BidMachine SDK (not served here): no BidMachine ad is ever loaded,
// so the value the app's dispatch switches ask for is never made.
package io.bidmachine;

public class BidMachineAd {
    public static Object a(BidMachineAd ad, String value) {
        return null;
    }
}
