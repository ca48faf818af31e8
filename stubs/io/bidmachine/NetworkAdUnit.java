// Stand-in for the BidMachine SDK's network ad unit (the SDK is not served here).
package io.bidmachine;

public class NetworkAdUnit {
}
