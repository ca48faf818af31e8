/*
 * Draws a progress ring: first a full circle in a background color, then an arc that starts at the
 * top and sweeps clockwise by sweepAngle degrees in the matching foreground color. colorType picks
 * the blue, orange or red pair. The bounds come from onLayout, so a draw before the first layout
 * uses an empty rectangle.
 */
package phone.master.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.analytics.Logger2;

import app.foreground.DimensionUtils;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

public class CleanRingView extends View {

    public static final Logger2 LOG = new Logger2("CleanRingView");
    public final RectF ringBounds = new RectF();
    public boolean ready = false;
    public final Path ringPath = new Path();
    public final Paint ringPaint = new Paint();
    public final float strokeWidth;
    /**
     * Degrees covered by the foreground arc from the top; 360 closes the ring and 0 shows only the
     * background.
     */
    public float sweepAngle;
    public int colorType;
    public ValueAnimator animator;
    /** Set once the ring has played its fill animation; it plays only once. */
    public boolean hasAnimated;

    public CleanRingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DimensionUtils.dpToPx(15f));
        // Kept equal to the paint's stroke width because the bounds inset uses it.
        strokeWidth = DimensionUtils.dpToPx(15f);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // Inset by half the stroke so the stroke stays inside the view: a 200 px wide view
            // with a 30 px stroke gets bounds from 15 to 185.
            ringBounds.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ringPath.reset();
        ringPath.addArc(ringBounds, 0, 360);
        ringPaint.setColor(colorType == 0 ? CompatUtils.getColor(getContext(), R.color.blue_clean_bg) : colorType == 1 ? CompatUtils.getColor(getContext(), R.color.orange_clean_bg) : CompatUtils.getColor(getContext(), R.color.red_clean_bg));
        canvas.drawPath(ringPath, ringPaint);

        ringPath.reset();
        ringPath.addArc(ringBounds, -90, sweepAngle);
        ringPaint.setColor(colorType == 0 ? CompatUtils.getColor(getContext(), R.color.blue_clean_fg) : colorType == 1 ? CompatUtils.getColor(getContext(), R.color.orange_clean_fg) : CompatUtils.getColor(getContext(), R.color.red_clean_fg));
        canvas.drawPath(ringPath, ringPaint);
    }

    /**
     * Takes effect at the next draw, since this setter does not request one; 0 is blue, 1 is
     * orange and any other value is red.
     */
    public void setColorType(int colorType) {
        this.colorType = colorType;
    }
}
