/*
 * A contract for float measurements: fixed minimum and maximum widths, plus minimum and maximum
 * heights computed from a supplied argument.
 */
package ui.layout;

import org.jetbrains.annotations.NotNull;

public interface LayoutFloatMeasure {
    float getMaxWidth();

    float measureMinHeight(@NotNull g2.i_2 intScope);

    float measureMaxHeight(@NotNull g2.i_2 intScope);

    float getMinWidth();
}
