/*
 * Wraps a text range packed into one long; equality and hashing use only that packed value, and
 * toString prints its start and end.
 */
package ui.text;

import org.jetbrains.annotations.NotNull;

import util.RangeUtils;

public final class TextRange {
    public static final int ZERO_INT = 0;
    public static final long ZERO = RangeUtils.packRange(0, 0);
    public final long packedValue;

    public TextRange(long range) {
        this.packedValue = range;
    }

    // The start sits in the upper 32 bits, the end in the lower 32 bits.
    @NotNull
    public static String format(long range) {
        StringBuilder sb = new StringBuilder("TextRange(");
        // Arithmetic shift then int cast yields the upper half; a packed value of
        // 0x0000000300000007 prints as TextRange(3, 7).
        sb.append((int) (range >> 32));
        sb.append(", ");
        // The mask keeps the lower 32 bits, which the int cast reads as a signed end value.
        return androidx.activity.b_2.f(sb, (int) (range & 0xffffffffL), ')');
    }

    @Override
    @NotNull
    public String toString() {
        return format(this.packedValue);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TextRange) && this.packedValue == ((TextRange) obj).packedValue;
    }

    @Override
    public int hashCode() {
        // Hashes the same packed value that equals compares, so equal ranges share a hash.
        return Long.hashCode(this.packedValue);
    }
}
