// Stand-in for BidMachine's protobuf message classes (the BidMachine SDK is not served here): plain
// builders that keep the values set.
package io.bidmachine.protobuf.rendering;

public class Rendering {
    public enum CacheType {
        CACHE_TYPE_UNSPECIFIED
    }
}
