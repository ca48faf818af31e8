// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine;

import com.explorestack.protobuf.MessageOrBuilder;

public class g1_2 {
    public static Object a(String name, MessageOrBuilder message) {
        return null;
    }
}
