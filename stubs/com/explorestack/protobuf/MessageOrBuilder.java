// Stand-in for the protobuf message type in the BidMachine SDK's bundled protobuf (not served here).
package com.explorestack.protobuf;

public interface MessageOrBuilder {
}
