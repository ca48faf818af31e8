/*
 * A Density that also reports the layout direction in effect.
 */
package app.ui.layout;

import org.jetbrains.annotations.NotNull;

import app.ui.unit.Density;
import app.ui.unit.LayoutDirection;

public interface LayoutDensityScope extends Density {

    @NotNull
    LayoutDirection getLayoutDirection();

}
