/*
 * Contract for a mutable path: absolute and r-prefixed relative move, line, quadratic and cubic
 * segments, close, reset, and an emptiness check. Relative calls take offsets from the current
 * point. opTo combines two paths with an operation code and reports success, and transformBy
 * applies a PathTarget.
 */
package app.compat;

import org.jetbrains.annotations.NotNull;

public interface PathBuilder {
    void close();

    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    boolean isEmpty();

    void lineTo(float x, float y);

    void moveTo(float x, float y);

    boolean opTo(@NotNull PathBuilder first, @NotNull PathBuilder second, int operation);

    void quadTo(float x1, float y1, float x2, float y2);

    void rCubicTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3);

    void rLineTo(float dx, float dy);

    void rMoveTo(float dx, float dy);

    void rQuadTo(float dx1, float dy1, float dx2, float dy2);

    void reset();

    void transformBy(@NotNull geometry.PathTarget pathTarget);
}
