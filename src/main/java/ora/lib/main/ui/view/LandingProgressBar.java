/*
 * Horizontal progress bar drawn as one round-capped line over a tinted rounded background;
 * progress is a percentage where 100 fills the width. animateTo runs a linear ValueAnimator from
 * the current progress to a target, stores each frame's value in progress and invalidates. onDraw
 * then turns progress into line end points, mirrored for right-to-left layouts. Starting a new
 * animation cancels the previous one without running its end action.
 */
package ora.lib.main.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

import phone.clean.master.battery.antivirus.ora.R;

public class LandingProgressBar extends View {
    public static final int INITIAL_PROGRESS = 0;
    private static final float STROKE_WIDTH_DIP = 6f;
    public final Paint paint;
    public final float[] linePoints = new float[4];
    public float progress = INITIAL_PROGRESS;
    public ValueAnimator animator;

    public LandingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Drawable background = ContextCompat.getDrawable(context, R.drawable.bg_shape_corner_3);
        // getDrawable may return null; the view then keeps its existing background.
        if (background != null) {
            background.setTint(ContextCompat.getColor(context, R.color.border_medium));
            setBackground(background);
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(DimensionUtils.dpToPx(STROKE_WIDTH_DIP));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context,
                phone.clean.master.battery.antivirus.ora.R.color.colorPrimary));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Context context = getContext();
        int primaryColor = ContextCompat.getColor(context,
                phone.clean.master.battery.antivirus.ora.R.color.colorPrimary);
        int viewWidth = getWidth();
        // Both ends are inset by half the stroke so the round caps stay inside the view. Example:
        // if dpToPx(6) gives 18, half is 9; at width 300 and progress 50 the end is 300*50/100 - 9
        // = 141, so the line runs from 9 to 141, or from 291 to 159 in RTL.
        float halfStrokeWidth = DimensionUtils.dpToPx(STROKE_WIDTH_DIP) / 2;
        float progressStart = halfStrokeWidth;
        float progressEnd = viewWidth * progress / 100f;
        // At progress 0 the end would be -9, so it is clamped to the start and only a round dot is
        // drawn.
        progressEnd = Math.max(progressEnd - halfStrokeWidth, progressStart);
        boolean isRtl = SystemUtils.isRtl(context);
        if (isRtl) {
            linePoints[0] = viewWidth - progressStart;
            // y equals half the stroke, so the stroke's top edge meets the view's top.
            linePoints[1] = halfStrokeWidth;
            linePoints[2] = viewWidth - progressEnd;
            linePoints[3] = halfStrokeWidth;
        } else {
            linePoints[0] = progressStart;
            linePoints[1] = halfStrokeWidth;
            linePoints[2] = progressEnd;
            linePoints[3] = halfStrokeWidth;
        }
        paint.setColor(primaryColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLines(linePoints, paint);
    }

    public final void animateTo(float toProgress, long duration, Runnable endRunnable) {
        if (animator != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
            // otherwise run the old end runnable.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        // Starting from the current progress lets an interrupted animation continue from where it
        // stopped instead of jumping.
        animator = ValueAnimator.ofFloat(progress, toProgress);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new LandingProgressBarEndListener(endRunnable));
        animator.start();
    }
}
