/*
 * Draws a loading ring: a full circle in the ring background color, then a primary-color arc on
 * top that starts at 12 o'clock and covers sweepAngle degrees. The radius is recomputed on each
 * measure, and the arc length is read from the public sweepAngle field. The view does not
 * invalidate itself when sweepAngle changes, so a caller must trigger the redraw.
 */
package ora.lib.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;
import compat.CompatUtils;

public class InterstitialRingAnimView extends View {

    /**
     * Set once in the static block to 6 dp in pixels and shared by every instance.
     */
    public static final int ringStrokeWidth;
    public final Paint paint = new Paint();

    public int ringRadius;
    public float sweepAngle = 0;

    public InterstitialRingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These are the view's center coordinates, not its size; the rect around them is a square
        // with side 2 * ringRadius.
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        RectF rect = new RectF(
                width - ringRadius,
                height - ringRadius,
                width + ringRadius,
                height + ringRadius
        );

        Paint paint = this.paint;
        paint.setColor(CompatUtils.getColor(getContext(), R.color.interstitial_loading_ring_bg));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringStrokeWidth);
        paint.setAntiAlias(true);
        // A round rect whose corner radii are half its side is drawn as a full circle.
        canvas.drawRoundRect(rect, (float) ringRadius, (float) ringRadius, paint);

        paint.setColor(CompatUtils.getColor(getContext(), phone.clean.master.battery.antivirus.ora.R.color.colorPrimary));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringStrokeWidth);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setAntiAlias(true);
        // The angle -90 is the top of the circle, and a positive sweep runs clockwise, so a sweep
        // of 90 covers 12 to 3 o'clock.
        canvas.drawArc(rect, -90, sweepAngle, false, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Subtracting the stroke width keeps the centered stroke inside the view: a 200x300 px
        // view with an 18 px stroke gives (200 - 18) / 2 = 91.
        ringRadius = (Math.min(getMeasuredWidth(), getMeasuredHeight()) - ringStrokeWidth) / 2;
    }

    static {
        ringStrokeWidth = DimensionUtils.dpToPx(6f);
    }
}
