/*
 * One segment in a chain used by the semaphore. It holds SEGMENT_SIZE atomic slots, reports that
 * size through f, and in g overwrites a slot with CANCELLED before calling the base h.
 */
package app.semaphore;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rr.Segment;
import tq.FlowContext;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {

    @NotNull
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, @Nullable SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // Slots start as null, and every segment gets the same length from the config.
        this.slots = new AtomicReferenceArray(SemaphoreConfig.SEGMENT_SIZE);
    }

    @Override
    public final int f() {
        return SemaphoreConfig.SEGMENT_SIZE;
    }

    // marks the slot at index as cancelled
    @Override
    public final void g(int index, @NotNull FlowContext context) {
        // A plain atomic set, so whatever the slot held is replaced unconditionally. The marker is
        // in place before h runs.
        slots.set(index, SemaphoreConfig.CANCELLED);
        h();
    }

    @Override
    @NotNull
    public final String toString() {
        return "SemaphoreSegment[id=" + c + ", hashCode=" + hashCode() + "]";
    }
}
