/*
 * Base for random sources: subclasses supply raw bits, ints and longs, and the base turns them
 * into uniform values within a range. A shared DEFAULT instance passes draws to one
 * implementation, chosen once by platform version when the class loads. The serialized form of
 * DEFAULT resolves back to DEFAULT, so deserializing keeps a single shared instance.
 */
package random;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import app.random.ThreadLocalRandomSource;

import platform.PlatformInfo;

public abstract class RandomBase {
    /**
     * Shared instance that delegates to {@link #implementation}.
     */
    @NotNull
    public static final RandomDelegate DEFAULT = new RandomDelegate();
    @NotNull
    public static final DefaultRandomSource implementation;

    static {
        // Platform versions below 34 use the legacy source.
        Integer sdkVersion = PlatformInfo.SdkVersion.value;
        // A null SDK version selects the thread-local source.
        implementation = sdkVersion != null && sdkVersion.intValue() < 34
                ? new LegacyRandomSource()
                : new ThreadLocalRandomSource();
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt2();

    // Returns a random int in the range [from, 99999999).
    public int nextIntFrom(int from) {
        // An empty range, meaning from is at or above the fixed upper bound, is rejected.
        if (99999999 <= from) {
            String message = RangeMessages.invalidRange(from, 99999999);
            throw new IllegalArgumentException(message.toString());
        }
        int range = 99999999 - from;
        if (range <= 0 && range != Integer.MIN_VALUE) {
            int value;
            do {
                value = nextInt2();
            } while (from > value || value >= 99999999);
            return value;
        }
        int offset;
        // When the range is a power of two, taking that many top bits is exactly uniform. For
        // example, from = 99999991 gives a range of 8, numberOfLeadingZeros(8) is 28, so 3 bits
        // are taken, giving offsets 0 to 7.
        if ((-range & range) == range) {
            offset = nextBits(31 - Integer.numberOfLeadingZeros(range));
        } else {
            int bits;
            // Otherwise this is rejection sampling: a non-negative 31-bit value is reduced modulo
            // range and redrawn when it falls in the last incomplete block, where the check sum
            // overflows to negative. That keeps every offset equally likely.
            do {
                bits = nextInt2() >>> 1;
                offset = bits % range;
            } while (99999998 - from + (bits - offset) < 0);
        }
        return from + offset;
    }

    public abstract long nextLong2();

    public long nextLongBounded(long untilExclusive) {
        return nextLongRange(0L, untilExclusive);
    }

    public long nextLongRange(long fromInclusive, long untilExclusive) {
        if (untilExclusive <= fromInclusive) {
            String message = RangeMessages.invalidRange(fromInclusive, untilExclusive);
            throw new IllegalArgumentException(message.toString());
        }
        long difference = untilExclusive - fromInclusive;
        // A positive difference means the span did not overflow. A negative one means the span
        // exceeds Long.MAX_VALUE, and the loop at the end draws full longs until one lands in
        // range.
        if (difference > 0L) {
            long offset;
            if ((-difference & difference) == difference) {
                int lowBits = (int) difference;
                int highBits = (int) (difference >>> 32);
                int bits;
                // A power-of-two span below 2^32 takes its bits from one int, and a span of
                // exactly 2^32 uses one full int as the low 32 bits. Above that, the high part
                // sets the extra top bits: a span of 2^40 gives highBits = 256, so 8 bits are
                // shifted left by 32 and a full int is added for the low 32.
                if (lowBits != 0) {
                    bits = nextBits(31 - Integer.numberOfLeadingZeros(lowBits));
                    offset = bits & 0xffffffffL;
                } else if (highBits != 1) {
                    offset = ((long) nextBits(31 - Integer.numberOfLeadingZeros(highBits)) << 32) + (nextInt2() & 0xffffffffL);
                } else {
                    bits = nextInt2();
                    offset = bits & 0xffffffffL;
                }
            } else {
                long value;
                do {
                    // Shifting right by one gives a non-negative 63-bit value; draws that land in
                    // the incomplete last block overflow the check and are redrawn.
                    value = nextLong2() >>> 1;
                    offset = value % difference;
                } while (difference - 1L + (value - offset) < 0L);
            }
            return fromInclusive + offset;
        }
        long value;
        do {
            value = nextLong2();
        } while (fromInclusive > value || value >= untilExclusive);
        return value;
    }

    public static final class RandomDelegate extends RandomBase implements Serializable {
        /**
         * Serialization writes the shared marker object instead of this delegate.
         */
        private final Object writeReplace() {
            return RandomDelegate.SerializedDelegate.INSTANCE;
        }

        @Override
        public final int nextBits(int bitCount) {
            return implementation.nextBits(bitCount);
        }

        @Override
        public final int nextInt2() {
            return implementation.nextInt2();
        }

        @Override
        public final int nextIntFrom(int from) {
            throw null;
        }

        @Override
        public final long nextLong2() {
            return implementation.nextLong2();
        }

        @Override
        public final long nextLongBounded(long untilExclusive) {
            throw null;
        }

        @Override
        public final long nextLongRange(long fromInclusive, long untilExclusive) {
            // The lower bound is passed through as fromInclusive.
            return implementation.nextLongRange(fromInclusive, untilExclusive);
        }

        public static final class SerializedDelegate implements Serializable {
            private static final long serialVersionUID = 0L;
            @NotNull
            public static final RandomDelegate.SerializedDelegate INSTANCE = new RandomDelegate.SerializedDelegate();

            private final Object readResolve() {
                return DEFAULT;
            }
        }
    }
}
