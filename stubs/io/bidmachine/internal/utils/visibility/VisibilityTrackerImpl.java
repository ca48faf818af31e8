// Stand-in for BidMachine's visibility tracker (the SDK is not served here): no ad view is ever
// tracked, so nothing is made.
package io.bidmachine.internal.utils.visibility;

public class VisibilityTrackerImpl {
    public static Object f(String token) {
        return null;
    }
}
