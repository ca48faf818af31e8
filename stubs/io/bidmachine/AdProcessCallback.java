// Stand-in for the BidMachine SDK's AdProcessCallback (the SDK is not served here).
package io.bidmachine;

public interface AdProcessCallback {
    void processExpired();
}
