// Stand-in for the BidMachine SDK's bid token (the SDK is not served here).
package io.bidmachine;

public class BidToken {
}
