/*
 * Static factories that each return an android PathInterpolator. Each curve runs from (0,0) to
 * (1,1) and is built from one control point, from two control points, or from a given Path.
 */
package ui.animation.interpolator;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class PathInterpolators {

    /**
     * (x, y) is the single control point of a quadratic Bézier curve.
     */
    public static Interpolator createInterpolator(float x, float y) {
        return new PathInterpolator(x, y);
    }

    public static Interpolator createCubicInterpolator(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }

    /**
     * The path must start at (0,0), end at (1,1) and never go back in x. Otherwise
     * PathInterpolator throws IllegalArgumentException.
     */
    public static Interpolator createPathInterpolator(Path path) {
        return new PathInterpolator(path);
    }
}
