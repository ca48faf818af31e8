/*
 * Screen scale figures: implementations supply density and font scale, and toPx is built on
 * density.
 */
package app.ui.unit;

/**
 * Pixels per density-independent pixel and the font scale of a screen.
 */
public interface Density {

    float getDensity();

    float getFontScale();

    /** Converts density-independent pixels to pixels. */
    default float toPx(float dp) {
        // Example: a density of 2.75 turns 16 dp into 44 px.
        return dp * getDensity();
    }
}
