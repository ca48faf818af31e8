// Stand-in for the BidMachine SDK's rendering error (the SDK is not served here): it carries a
// message only; BidMachine never fills here, so none is made.
package io.bidmachine.rendering.model;

public class Error {
    public final String message;

    public Error(String message) {
        this.message = message;
    }
}
