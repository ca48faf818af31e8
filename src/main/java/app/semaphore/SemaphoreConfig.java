/*
 * Constants for a segmented semaphore. The spin limit and the segment size are read through
 * ConfigReader under kotlinx.coroutines keys, and four marker Symbols are written into slots.
 */
package app.semaphore;

import org.jetbrains.annotations.NotNull;

import rr.ConfigReader;
import rr.Symbol;

public final class SemaphoreConfig {

    public static final int MAX_SPIN_CYCLES;
    @NotNull
    public static final Symbol PERMIT;
    @NotNull
    public static final Symbol TAKEN;
    @NotNull
    public static final Symbol BROKEN;
    @NotNull
    public static final Symbol CANCELLED;
    public static final int SEGMENT_SIZE;

    static {
        // Defaults to 100 when the key gives no value. The values are fixed once, when the class
        // loads.
        MAX_SPIN_CYCLES = ConfigReader.getInt("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
        PERMIT = new Symbol("PERMIT");
        TAKEN = new Symbol("TAKEN");
        BROKEN = new Symbol("BROKEN");
        CANCELLED = new Symbol("CANCELLED");
        // Defaults to 16 slots, and every SemaphoreSegment sizes its array from this value.
        SEGMENT_SIZE = ConfigReader.getInt("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
    }
}
