package ui.layout2;

import org.jetbrains.annotations.NotNull;

import units.Density;
import units.LayoutDirection;

/**
 * Supplies size, density and layout direction for layout work.
 */
public interface DensityScope {

    long getSize();

    @NotNull Density getDensity();

    @NotNull LayoutDirection getLayoutDirection();

}
