/*
 * Places an item in a free space by scaling half the free space with (1 + bias) on each axis.
 * resolve works on packed sizes for both axes and mirrors only the horizontal bias in
 * right-to-left layouts. FixedOffset does the same for one axis with rounding, and FractionOffset
 * does it without rounding or mirroring.
 */
package ui.layout3;

import org.jetbrains.annotations.NotNull;

import app.ui.unit.LayoutDirection;

/**
 * Places an item inside a space by a bias on each axis: -1 the start, 0 the center, 1 the end.
 * Sizes and the returned position are packed as two ints (horizontal high, vertical low).
 */
public final class Alignment implements Positioner {
    public final float horizontalBias;
    public final float verticalBias;

    public Alignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public long resolve(long size, long totalSize, @NotNull LayoutDirection direction) {
        // Half the free space on each axis; for example, width 40 in width 100 gives 30, and bias
        // -1, 0 and 1 then give x = 0, 30 and 60.
        float centerX = ((int) (totalSize >> 32) - (int) (size >> 32)) / 2.0f;
        float centerY = ((int) totalSize - (int) size) / 2.0f;
        // Negating the bias mirrors the placement, so a start bias of -1 lands at the right edge
        // in a right-to-left layout.
        float bias = direction == LayoutDirection.Ltr ? horizontalBias : -horizontalBias;
        int x = Math.round(centerX * (1.0f + bias));
        int y = Math.round(centerY * (1.0f + verticalBias));
        // y is masked to its low 32 bits, because a negative y would otherwise sign-extend and
        // overwrite x in the high half.
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }

    /** One axis, in whole pixels, mirrored in a right-to-left layout. */
    public static final class FixedOffset {
        public final float bias;

        public FixedOffset(float bias) {
            this.bias = bias;
        }

        public int align(int size, int space, @NotNull LayoutDirection direction) {
            float center = (space - size) / 2.0f;
            float b = direction == LayoutDirection.Ltr ? bias : -bias;
            // Same rule as resolve; for example, size 10 in space 50 with bias 0.5 gives center 20
            // and offset 30.
            return Math.round(center * (1.0f + b));
        }
    }

    /** One axis, in fractional pixels. */
    public static final class FractionOffset {
        public final float bias;

        public FractionOffset(float bias) {
            this.bias = bias;
        }

        public float align(float size, float space) {
            // Not rounded and not mirrored; for example, size 10 in space 50 with bias -1 gives 0.
            return (space - size) / 2.0f * (1.0f + bias);
        }
    }
}
