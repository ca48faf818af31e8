// Stand-in for the BidMachine SDK's targeting parameters (not served here): no BidMachine ad is
// ever requested, so nothing is written into the request.
package io.bidmachine;

import io.bidmachine.protobuf.sdk.App;

public class TargetingParams {
    public static void a(App.Builder builder, String[] values) {
    }
}
