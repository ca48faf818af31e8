// Stand-in for BidMachine's util Executable (the BidMachine SDK is not served here): a task run with
// one value.
package io.bidmachine.util;

public interface Executable<T> {
    void execute(T value);
}
