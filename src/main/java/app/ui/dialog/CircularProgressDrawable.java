/*
 * Draws one coloured arc inside its bounds and animates it with a view Animation started on the
 * host view. RingState holds the figures the arc is drawn from. The animation and its listener,
 * both given this drawable and that state, change those figures, and draw turns them into angles
 * each frame. start takes the current figures as the animation's starting point, and stop clears
 * them all to zero.
 */
package app.ui.dialog;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * A spinning ring of progress drawn for a view: RingRotationAnimation moves its trims and
 * rotation each frame, RingAnimationListener carries them from one cycle to the next.
 */
public final class CircularProgressDrawable extends Drawable implements Animatable {

    /** The end trim runs fast first, the start trim catches up later in the cycle. */
    public static final Interpolator END_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final Interpolator START_INTERPOLATOR = new FastOutSlowInInterpolator();

    public final RingState ring;
    public final View view;
    public final Animation animation;
    public float rotation;
    public float rotationCount;
    public boolean finishing;

    public CircularProgressDrawable(View view, int[] colors, float strokeWidth, float centerRadius) {
        this.view = view;
        this.ring = new RingState(this);
        // colors must hold at least one colour, since draw reads colors[colorIndex].
        ring.colors = colors;
        ring.strokeWidth = strokeWidth;
        ring.centerRadius = centerRadius;
        // The paint gets the same width that the inset in draw is based on, so the stroke stays
        // inside the bounds.
        ring.paint.setStrokeWidth(strokeWidth);
        Animation a = new RingRotationAnimation(this, ring);
        // Repeats until stop clears the view's animation; the Animation's own timing is linear.
        a.setRepeatCount(Animation.INFINITE);
        a.setRepeatMode(Animation.RESTART);
        a.setInterpolator(new LinearInterpolator());
        a.setDuration(1333L);
        a.setAnimationListener(new RingAnimationListener(this, ring));
        this.animation = a;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        // Rotating the canvas about the centre turns the whole arc by rotation degrees. save and
        // restoreToCount keep that rotation out of later drawing.
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RectF arc = new RectF(bounds);
        // With a centre radius, the arc is inset down to that radius: 100 × 100 bounds and radius
        // 40 give an inset of 10 and an 80 × 80 oval. Without one, half the stroke is inset so the
        // stroke is not clipped, e.g. 2.5 for a width of 5.
        float inset = ring.centerRadius > 0
                ? Math.min(arc.width(), arc.height()) / 2.0f - ring.centerRadius
                : ring.strokeWidth / 2.0f;
        arc.inset(inset, inset);
        // Trims and rotation are fractions of a turn. startTrim 0.1, endTrim 0.35 and rotation
        // 0.25 give a start at 126° and a sweep of 90°; equal trims draw nothing.
        float start = (ring.startTrim + ring.rotation) * 360.0f;
        float sweep = (ring.endTrim - ring.startTrim) * 360.0f;
        ring.paint.setColor(ring.colors[ring.colorIndex]);
        canvas.drawArc(arc, start, sweep, false, ring.paint);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only the arc is painted and the rest of the bounds stays clear.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // reset lets the same Animation object be started again from its beginning.
        animation.reset();
        // The current figures become the starting values, so the animation moves on from what is
        // already on screen.
        ring.startingStartTrim = ring.startTrim;
        ring.startingEndTrim = ring.endTrim;
        ring.startingRotation = ring.rotation;
        if (ring.endTrim != ring.startTrim) {
            // An arc is showing: shrink it first, then start the normal cycles.
            finishing = true;
            animation.setDuration(666L);
        } else {
            // An empty ring starts a full 1333 ms cycle from the first colour.
            ring.colorIndex = 0;
            animation.setDuration(1333L);
        }
        view.startAnimation(animation);
    }

    @Override
    public void stop() {
        // Detaching the animation from the view stops further frames before the state is zeroed.
        view.clearAnimation();
        rotation = 0;
        ring.showArrow = false;
        ring.colorIndex = 0;
        ring.startTrim = ring.endTrim = ring.rotation = 0;
        ring.startingStartTrim = ring.startingEndTrim = ring.startingRotation = 0;
        // Redraws at once; with both trims at 0 the arc is gone.
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        // True only between the animation's first frame and its end.
        return animation.hasStarted() && !animation.hasEnded();
    }

    /** The ring's trims (fractions of a turn), rotation, stroke and colours. */
    public static final class RingState {
        public final Drawable owner;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float startTrim;
        public float endTrim;
        public float rotation;
        public float startingStartTrim;
        public float startingEndTrim;
        public float startingRotation;
        public float strokeWidth = 5.0f;
        public float centerRadius;
        public int[] colors = {0xFF2196F3};
        public int colorIndex;
        public boolean showArrow;

        public RingState(Drawable owner) {
            this.owner = owner;
            // Stroke style draws the arc as a line rather than a filled wedge; square caps extend
            // each end by half the stroke.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }

        public void invalidate() {
            // Lets code that holds only the state ask the owning drawable to redraw.
            owner.invalidateSelf();
        }
    }
}
