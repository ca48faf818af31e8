// Stand-in for BidMachine's LazyValue (the BidMachine SDK is not served here): a value made only
// when it is first asked for.
package io.bidmachine.utils.lazy;

public interface LazyValue<T> {
    T get();
}
