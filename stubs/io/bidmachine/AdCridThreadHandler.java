// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so the calls the app's dispatch switches post to it do nothing.
package io.bidmachine;

public class AdCridThreadHandler {
    public static void a(AdCridThreadHandler target) {
    }
}
