/*
 * Declares a positioning contract, in which resolve takes a size and a total size as long values
 * plus a LayoutDirection and returns a long. Alignments holds shared preset alignment values.
 * IndexMapper and AxisResolver are separate single-method contracts that map an integer index, the
 * second also taking the layout direction.
 */
package ui.layout3;

import org.jetbrains.annotations.NotNull;

import app.ui.unit.LayoutDirection;

public interface Positioner {

    long resolve(long size, long totalSize, @NotNull LayoutDirection direction);

    /**
     * Each two-value preset pairs a horizontal value with a vertical one, each -1, 0 or 1:
     * TOP_RIGHT is (1, -1) and BOTTOM_LEFT is (-1, 1).
     */
    final class Alignments {
        @NotNull
        public static final Alignment TOP_LEFT = new Alignment(-1.0f, -1.0f);
        @NotNull
        public static final Alignment TOP_CENTER = new Alignment(0.0f, -1.0f);
        @NotNull
        public static final Alignment TOP_RIGHT = new Alignment(1.0f, -1.0f);
        @NotNull
        public static final Alignment CENTER_LEFT = new Alignment(-1.0f, 0.0f);
        @NotNull
        public static final Alignment CENTER = new Alignment(0.0f, 0.0f);
        @NotNull
        public static final Alignment CENTER_RIGHT = new Alignment(1.0f, 0.0f);
        @NotNull
        public static final Alignment BOTTOM_LEFT = new Alignment(-1.0f, 1.0f);
        @NotNull
        public static final Alignment BOTTOM_CENTER = new Alignment(0.0f, 1.0f);
        @NotNull
        public static final Alignment BOTTOM_RIGHT = new Alignment(1.0f, 1.0f);
        /**
         * The single-value FixedOffset and FractionOffset presets cover only -1 and 0.
         */
        @NotNull
        public static final Alignment.FixedOffset START_FIXED = new Alignment.FixedOffset(-1.0f);
        @NotNull
        public static final Alignment.FixedOffset CENTER_FIXED = new Alignment.FixedOffset(0.0f);
        @NotNull
        public static final Alignment.FractionOffset START_FRACTION = new Alignment.FractionOffset(-1.0f);
        @NotNull
        public static final Alignment.FractionOffset CENTER_FRACTION = new Alignment.FractionOffset(0.0f);
    }

    /**
     * As an interface field this is implicitly public static final.
     */
    int DEFAULT_VALUE = 0;

    public interface IndexMapper {
        int mapIndex(int axisIndex);
    }

    public interface AxisResolver {
        int resolveIndex(int index, @NotNull LayoutDirection direction);
    }

}
