// Stand-in for media3's BinarySearchSeeker.SeekTimestampConverter, which is protected there.
package extractor;

public final class BinarySeeker {
    public interface TimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }

    private BinarySeeker() {
    }
}
