/*
 * Contract for a shape that has a length, can be hit-tested at a point against a Contour, and can
 * take an optional boundary.
 */
package app.compat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Hittable {
    float getLength();

    boolean hitTest(float x, float y, @NotNull Contour contour);

    void setBoundary(@Nullable Contour contour);
}
