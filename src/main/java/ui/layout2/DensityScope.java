/*
 * Exposes a size as a long, plus a density and a layout direction, to code needing all three.
 */
package ui.layout2;

import org.jetbrains.annotations.NotNull;

import app.ui.unit.Density;
import app.ui.unit.LayoutDirection;

public interface DensityScope {

    long getSize();

    @NotNull Density getDensity();

    @NotNull LayoutDirection getLayoutDirection();

}
