/*
 * Measured width and height, alignment line values keyed by holder, and the step that places the
 * children.
 */
package app.ui.layout;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface MeasureResult {
    void placeChildren();

    @NotNull
    Map<MeasureBlockHolder, Integer> getAlignmentLines();

    int getHeight();

    int getWidth();
}
