// Stand-in for BidMachine's Executable (the BidMachine SDK is not served here): a task run with one
// value.
package io.bidmachine;

public interface Executable<T> {
    void execute(T value);
}
