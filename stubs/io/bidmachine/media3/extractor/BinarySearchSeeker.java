// Stand-in for the binary search seeker of BidMachine's bundled copy of media3 (the BidMachine SDK
// is not served here, and the served androidx.media3 keeps this converter type protected): only
// the converter type that the app's shared callbacks implement.
package io.bidmachine.media3.extractor;

public class BinarySearchSeeker {

    /** Turns a seek time in microseconds into the value the search compares, e.g. a sample index. */
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
