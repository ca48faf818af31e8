/*
 * Builds a rounded-rectangle Path from four corner evaluators. outline packs width and height into
 * one size value, asks each evaluator for a radius, caps each radius and passes the four to
 * Path.addRoundRect.
 */
package shape;

import android.graphics.Path;
import android.graphics.RectF;

import app.ui.geometry.Size;
import app.ui.unit.Density;

/**
 * A rectangle with its own rounded size at each corner: top start, top end, bottom end and
 * bottom start.
 */
public final class FourCornerShape {
    public final FloatEvaluator topStart;
    public final FloatEvaluator topEnd;
    public final FloatEvaluator bottomEnd;
    public final FloatEvaluator bottomStart;

    public FourCornerShape(FloatEvaluator topStart, FloatEvaluator topEnd, FloatEvaluator bottomEnd, FloatEvaluator bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }

    /** The outline for a shape of the given size, with no radius larger than half the shorter side. */
    public Path outline(float width, float height, Density density) {
        long size = Size.of(width, height);
        // Example: for 100 x 40 the cap is 20, so a fixed 30 px corner becomes 20 and two rounded
        // ends just meet.
        float max = Math.min(width, height) / 2.0f;
        float ts = Math.min(topStart.evaluate(size, density), max);
        float te = Math.min(topEnd.evaluate(size, density), max);
        float be = Math.min(bottomEnd.evaluate(size, density), max);
        float bs = Math.min(bottomStart.evaluate(size, density), max);
        Path path = new Path();
        // addRoundRect takes x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so start is always mapped to left here, whatever the layout direction.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{ts, ts, te, te, be, be, bs, bs}, Path.Direction.CW);
        return path;
    }
}
