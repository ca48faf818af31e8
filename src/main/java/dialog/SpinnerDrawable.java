/*
 * Draws a quarter arc that turns once a second around an optional full-circle track; a looping
 * animator updates the angle and invalidates the drawable each frame. setSizeParameters must run
 * before drawing, since it sets the intrinsic size, the stroke and the square the arc is drawn in.
 * start and stop run the animator.
 */
package dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** An arc that turns round a track while the work has no known length. */
public class SpinnerDrawable extends Drawable implements Animatable {

    /** Colours and alpha of the spinner; the arc takes colors[colorIndex]. */
    public static final class State {
        public int trackColor;
        public int[] colors = {0xFF1E88E5};
        public int colorIndex;
        public int alpha = 255;
    }

    public final State state = new State();
    public final View parent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private int width, height;
    private float rotation;

    public SpinnerDrawable(Context context, View parent) {
        this.parent = parent;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            rotation = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    /** Size of the drawable, radius of the arc and its stroke; the arrow sizes are not drawn. */
    public void setSizeParameters(int width, int height, double radius, int strokeWidth, int arrowWidth, int arrowHeight) {
        this.width = width;
        this.height = height;
        paint.setStrokeWidth(strokeWidth);
        // The arc's square is centred on the drawable: a width and height of 100 with a radius of
        // 40 give 10 to 90 on each axis. Half the stroke lies outside that radius.
        float cx = width / 2f, cy = height / 2f;
        arcBounds.set((float) (cx - radius), (float) (cy - radius), (float) (cx + radius), (float) (cy + radius));
    }

    @Override public int getIntrinsicWidth() { return width; }
    @Override public int getIntrinsicHeight() { return height; }

    @Override
    public void draw(Canvas canvas) {
        paint.setAlpha(state.alpha);
        // A track colour of 0 is fully transparent, so the track is skipped.
        if (state.trackColor != 0) {
            paint.setColor(state.trackColor);
            // setColor also sets the alpha from the colour, so the state's alpha is applied again
            // after each colour.
            paint.setAlpha(state.alpha);
            canvas.drawArc(arcBounds, 0f, 360f, false, paint);
        }
        // The modulo keeps any colorIndex inside the array, which must hold at least one colour.
        paint.setColor(state.colors[state.colorIndex % state.colors.length]);
        paint.setAlpha(state.alpha);
        // Angles start at 3 o'clock and run clockwise. The -90 therefore puts the arc's start at
        // 12 o'clock when rotation is 0, and at 3 o'clock when rotation is 90.
        canvas.drawArc(arcBounds, rotation - 90f, 90f, false, paint);
    }

    @Override public void setAlpha(int alpha) { state.alpha = alpha; invalidateSelf(); }
    @Override public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    /**
     * The isStarted check stops a second start from restarting the turn; stop cancels the animator
     * and leaves the arc where it stopped.
     */
    @Override public void start() { if (!animator.isStarted()) animator.start(); }
    @Override public void stop() { animator.cancel(); }
    @Override public boolean isRunning() { return animator.isRunning(); }
}
