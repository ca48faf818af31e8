/*
 * Reports a density and a font scale fixed at construction; both getters return the stored values
 * unchanged, so a display change needs a new instance.
 */
package units;

import app.ui.unit.Density;

/**
 * A density with fixed values.
 */
public final class SimpleDensity implements Density {
    public final float density;
    public final float fontScale;

    public SimpleDensity(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }
}
