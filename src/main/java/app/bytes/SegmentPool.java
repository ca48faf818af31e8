package app.bytes;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public final class SegmentPool {

    public static final @NotNull Segment EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false);

    public static final int HASH_BUCKET_COUNT;
    public static final @NotNull AtomicReference<Segment>[] SEGMENT_POOLS;

    static {
        // Bucket count is a power of two not above 2*CPUs-1, so masking a thread id picks a
        // bucket; e.g. 4 CPUs gives highestOneBit(7) = 4.
        int highestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        HASH_BUCKET_COUNT = highestOneBit;

        AtomicReference<Segment>[] segmentPools = new AtomicReference[highestOneBit];
        for (int i = 0; i < segmentPools.length; i++) {
            segmentPools[i] = new AtomicReference<>();
        }
        SEGMENT_POOLS = segmentPools;
    }

    public static final @NotNull Segment take() {
        int threadIndex = (int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1L));
        AtomicReference<Segment> next = SegmentPool.SEGMENT_POOLS[threadIndex];
        // Swapping in EMPTY_SEGMENT is the lock: any other value means this thread owns the bucket
        // until it writes one back.
        Segment segment = next.getAndSet(EMPTY_SEGMENT);

        if (segment == EMPTY_SEGMENT) {
            // We didn't acquire the lock. Don't take a pooled segment.
            return new Segment();
        } else if (segment == null) {
            // We acquired the lock but the pool was empty. Unlock and return a new segment.
            next.set(null);
            return new Segment();
        } else {
            // We acquired the lock and the pool was not empty.
            // Unlock the pool with the next pointer. Take the first segment from the pool.
            next.set(segment.next);
            segment.next = null;
            // A pooled head stores the whole pool's byte total, so reset it before handing the
            // segment out.
            segment.byteCount = 0;
            return segment;
        }
    }

    public static final void recycle(@NotNull Segment segment) {
        // Only detached segments may be pooled, since next links the pool chain.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (segment.shared) {
            return;
        } else {
            int threadIndex = (int) (Thread.currentThread().getId() & SegmentPool.HASH_BUCKET_COUNT - 1L);
            AtomicReference<Segment> curentPool = SEGMENT_POOLS[threadIndex];

            Segment next = curentPool.getAndSet(EMPTY_SEGMENT);

            if (next == EMPTY_SEGMENT) {
                // We didn't acquire the lock. Don't recycle this segment.
            } else {
                // We acquired the lock.
                int poolByteCount = next != null ? next.byteCount : 0;
                // Each bucket holds at most 65536 bytes, i.e. 8 segments of 8192.
                if (poolByteCount >= 65536) {
                    // pool is full.
                    curentPool.set(next);
                } else {
                    // we acquired the lock and the pool is not full.
                    segment.next = next;
                    segment.pos = 0;
                    // The new head records the running total: previous pool bytes plus 8192 for
                    // this segment.
                    segment.byteCount = poolByteCount + 8192;
                    curentPool.set(segment);
                }
            }
        }
    }
}
