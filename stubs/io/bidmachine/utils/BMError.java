// Stand-in for the BidMachine SDK's error value (the SDK is not served here).
package io.bidmachine.utils;

public class BMError {
    public final String message;

    public BMError(String message) {
        this.message = message;
    }
}
