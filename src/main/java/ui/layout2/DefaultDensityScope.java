/*
 * A shared, stateless density scope that reports an unspecified size, left-to-right direction and
 * a SimpleDensity built with both values at 1.0. Every call returns the same static objects, so
 * all callers receive identical instances.
 */
package ui.layout2;

import app.ui.geometry.Size;

import org.jetbrains.annotations.NotNull;

import app.ui.unit.Density;
import app.ui.unit.LayoutDirection;
import units.SimpleDensity;

public final class DefaultDensityScope implements DensityScope {
    public final static @NotNull DefaultDensityScope INSTANCE = new DefaultDensityScope();

    public static final long unspecifiedSize = Size.UNSPECIFIED;
    public static final @NotNull LayoutDirection defaultLayoutDirection = LayoutDirection.Ltr;
    public static final @NotNull SimpleDensity defaultDensity = new SimpleDensity(1.0f, 1.0f);

    @Override
    public long getSize() {
        return unspecifiedSize;
    }

    @Override
    public @NotNull Density getDensity() {
        return defaultDensity;
    }

    @Override
    public @NotNull LayoutDirection getLayoutDirection() {
        return defaultLayoutDirection;
    }
}
