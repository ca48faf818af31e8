/*
 * A contract for integer width measurements: two intrinsic widths that take one argument, and
 * minimum and maximum widths that also take a size.
 */
package ui.layout;

import org.jetbrains.annotations.NotNull;

public interface LayoutIntMeasure {
    int measureMaxWidth(@NotNull g2.b_2 scope, @NotNull g2.i_2 size);

    int minIntrinsicWidth(@NotNull g2.b_2 scope);

    int measureMinWidth(@NotNull g2.b_2 scope, @NotNull g2.i_2 size);

    int maxIntrinsicWidth(@NotNull g2.b_2 scope);
}
