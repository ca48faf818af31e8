/*
 * Shows a circular progress: an image of dots that spins and a centred number that counts up,
 * inflated from view_dot_pregress. startAnimation starts a 0-to-100 counter and passes a rotation
 * animator to a DotProgressAnimatorListener. That listener spins the dots for as long as the
 * counter runs, and at the end uses the callback and radius to trigger the finish effect.
 * onSizeChanged keeps radius matched to the view's size, and detaching drops the callback and
 * stops a running counter.
 */
package ora.lib.mireria.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

public class DotProgress extends FrameLayout
{
    public static final int DEFAULT_VALUE = 0;
    public final ImageView dotsView;
    public final TextView progressText;
    /**
     * The end listener casts this to JunkCleaningView.JunkCleaningCallback, so it must be of that
     * type; when it is null the finish effect is skipped.
     */
    public Callback callback;
    /**
     * The 0-to-100 counter only; the dots rotation belongs to the listener.
     */
    public ValueAnimator animator;
    public boolean animating;
    /**
     * Radius handed to the masking effect when the animation finishes.
     */
    public float radius;

    public DotProgress(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        View view = LayoutInflater.from(context).inflate(R.layout.view_dot_pregress, this);

        dotsView = view.findViewById(R.id.iv_dots);
        progressText = view.findViewById(R.id.tv_progress_num);
    }

    public void setCallBack(Callback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();
        // Uses the smaller padded side so the circle fits both ways; e.g. 200 by 240 px with 20 px
        // total padding each way gives min(180, 220) = 180 and radius 81.
        int circleSize = Math.min(getWidth() - paddingX, getHeight() - paddingY);
        radius = circleSize * 0.45F;
    }

    @Override
    public final void onDetachedFromWindow()
    {
        // Cleared first because cancelling an animator also fires onAnimationEnd, and the listener
        // skips the finish step when the callback is null.
        callback = null;
        if (animator != null && animator.isRunning())
        {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Counts from 0 to 100 in the middle while the dots turn, over three seconds.
     */
    public final void startAnimation()
    {
        // A call while the counter is running is ignored, so the count never restarts midway.
        if (animator != null && animator.isRunning())
        {
            return;
        }
        // One full turn per second, repeated forever at a linear rate; the listener starts it when
        // the counter starts and cancels it when the counter ends.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(dotsView, ROTATION, 0f, 359f);
        rotation.setDuration(1000L);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(3000L);
        animator.addUpdateListener(animation -> progressText.setText(String.valueOf(animation.getAnimatedValue())));
        animator.addListener(new DotProgressAnimatorListener(this, rotation));
        animating = true;
        animator.start();
    }

    public interface Callback
    {
    }
}
