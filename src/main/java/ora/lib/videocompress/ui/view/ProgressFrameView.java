/*
 * Draws a rectangular frame of four bars that fills clockwise with a 0–100 progress value: left to
 * right along the top, down the right side, back along the bottom and up the left side. onLayout
 * sizes the four edges and resets each bar to zero length at its starting corner. updateSegments
 * then stretches each bar by its share of the progress and redraws. setProgress animates increases
 * through the ValueAnimator and applies decreases at once.
 */
package ora.lib.videocompress.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;

public class ProgressFrameView extends View {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Lengths of the top, right, bottom and left bars; the right, bottom and left sizes subtract
     * strokeWidth so no corner is painted twice.
     */
    public final int[] segmentSizes = new int[4];
    public final Rect[] segmentRects = new Rect[] {
            new Rect(), new Rect(), new Rect(), new Rect()
    };

    public float progress = DEFAULT_VALUE;

    public final ValueAnimator animator = new ValueAnimator();

    public final Paint paint = new Paint();

    /**
     * Thickness of every bar, also set as the paint's stroke width.
     */
    public final int strokeWidth = DimensionUtils.dpToPx(2.0F);

    public void updateSegments() {
        int ts = segmentSizes[0];
        int rs = segmentSizes[1];
        int bs = segmentSizes[2];
        int ls = segmentSizes[3];

        float[] segmentPercents = new float[4];
        // Each segment's share of the perimeter in percent; a 100x100 view with a 2px stroke gives
        // sizes 100, 98, 98 and 96, a sum of 392, and shares of about 25.5, 25, 25 and 24.5.
        float sum = ts + rs + bs + ls;
        segmentPercents[0] = ts * 100.0f / sum;
        segmentPercents[1] = rs * 100.0f / sum;
        segmentPercents[2] = bs * 100.0f / sum;
        segmentPercents[3] = ls * 100.0f / sum;

        // fill each segment in turn with the progress left over from the previous ones
        float p = this.progress;
        Rect rect = this.segmentRects[0];
        rect.right = p < 0 ? 0 : (int) Math.min(ts, Math.ceil(ts * p / segmentPercents[0]));
        p -= segmentPercents[0];

        rect = this.segmentRects[1];
        // Only the growing edge moves: the bottom here, the left for the bottom bar and the top
        // for the left bar; the other edge stays where onLayout put it.
        rect.bottom = rect.top + (p < 0 ? 0 : (int) Math.min(rs, Math.ceil(rs * p / segmentPercents[1])));
        p -= segmentPercents[1];

        rect = this.segmentRects[2];
        rect.left = rect.right - (p < 0 ? 0 : (int) Math.min(bs, Math.ceil(bs * p / segmentPercents[2])));
        p -= segmentPercents[2];

        rect = this.segmentRects[3];
        rect.top = rect.bottom - (p < 0 ? 0 : (int) Math.min(ls, Math.ceil(ls * p / segmentPercents[3])));

        invalidate();
    }

    public ProgressFrameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R.color.colorPrimary));

        // Each animation frame writes the interpolated value into progress and redraws the bars.
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            updateSegments();
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (Rect r : segmentRects) {
            canvas.drawRect(r, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int h = getMeasuredHeight();
        int w = getMeasuredWidth();

        // segments
        segmentSizes[0] = w;
        segmentSizes[1] = h - strokeWidth;
        segmentSizes[2] = w - strokeWidth;
        segmentSizes[3] = h - 2 * strokeWidth;

        Rect rect = segmentRects[0];
        rect.left = 0;
        rect.top = 0;
        rect.right = 0;
        rect.bottom = strokeWidth;

        rect = segmentRects[1];
        rect.left = w - strokeWidth;
        rect.right = w;
        rect.top = strokeWidth;
        rect.bottom = strokeWidth;

        rect = segmentRects[2];
        rect.left = w - strokeWidth;
        rect.right = w - strokeWidth;
        rect.top = h - strokeWidth;
        rect.bottom = h;

        rect = segmentRects[3];
        rect.left = 0;
        rect.right = strokeWidth;
        rect.top = h - strokeWidth;
        rect.bottom = h - strokeWidth;

        updateSegments();
    }

    public void setProgress(int value) {
        // An increase animates over 300ms from the current value, which may be mid-animation; an
        // equal or lower value cancels any running animation and applies at once.
        if (value > progress) { // animate
            animator.cancel();
            animator.setFloatValues(progress, value);
            animator.setDuration(300);
            animator.start();
        } else {
            animator.cancel();

            progress = value;
            updateSegments();
        }
    }
}
