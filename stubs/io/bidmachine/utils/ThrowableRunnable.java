// Stand-in for BidMachine's ThrowableRunnable (the BidMachine SDK is not served here): a task that
// may throw.
package io.bidmachine.utils;

public interface ThrowableRunnable {
    void run() throws Throwable;
}
