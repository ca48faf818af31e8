/*
 * Immutable value holding one rotary input's scroll deltas and its time, with field-by-field
 * equality.
 */
package input.rotary;

import input.InputEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A rotary scroll event.
 *
 * @property verticalScrollPixels The vertical scroll delta.
 * @property horizontalScrollPixels The horizontal scroll delta.
 * @property uptimeMillis The time of the event in milliseconds.
 */
public final class RotaryScrollEvent implements InputEvent {
    public final float verticalScrollPixels;
    public final float horizontalScrollPixels;
    public final long uptimeMillis;

    public RotaryScrollEvent(final float verticalScrollPixels, final float horizontalScrollPixels, final long uptimeMillis) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
    }

    /**
     * Compares all three fields with primitive ==, so two events are equal only when both deltas
     * and the time match exactly.
     */
    @Override
    public final boolean equals(final @Nullable Object other) {
        if (!(other instanceof RotaryScrollEvent)) return false;
        return ((RotaryScrollEvent) other).verticalScrollPixels == verticalScrollPixels
                && ((RotaryScrollEvent) other).horizontalScrollPixels == horizontalScrollPixels
                && ((RotaryScrollEvent) other).uptimeMillis == uptimeMillis;
    }

    /**
     * Combines the three field hashes with multiplier 31, in the same order that equals checks
     * them.
     */
    @Override
    public final int hashCode() {
        int result = Float.hashCode(verticalScrollPixels);
        result = 31 * result + Float.hashCode(horizontalScrollPixels);
        return 31 * result + Long.hashCode(uptimeMillis);
    }

    /**
     * Prints the fields in declaration order, for example
     * RotaryScrollEvent(verticalScrollPixels=1.5,horizontalScrollPixels=0.0,uptimeMillis=42).
     */
    @Override
    public final @NotNull String toString() {
        return "RotaryScrollEvent(verticalScrollPixels=" + verticalScrollPixels +
                ",horizontalScrollPixels=" + horizontalScrollPixels +
                ",uptimeMillis=" + uptimeMillis + ")";
    }

}
