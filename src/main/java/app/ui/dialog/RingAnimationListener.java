/*
 * Does the bookkeeping between cycles of a spinning progress ring. On each repeat it snapshots the
 * current trims and rotation as the next cycle's starting values and advances to the next color.
 * It then either leaves finishing mode or advances the drawable's rotation count;
 * RingRotationAnimation reads both the snapshots and the count.
 */
package app.ui.dialog;

import android.view.animation.Animation;

public final class RingAnimationListener implements Animation.AnimationListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.RingState state;

    public RingAnimationListener(CircularProgressDrawable drawable, CircularProgressDrawable.RingState state) {
        this.drawable = drawable;
        this.state = state;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        CircularProgressDrawable.RingState ringState = state;
        float newStart = ringState.startTrim;
        float newEnd = ringState.endTrim;

        ringState.startingStartTrim = newStart;
        ringState.startingEndTrim = newEnd;
        ringState.startingRotation = ringState.rotation;

        // The color index wraps, so with 4 colors index 3 goes back to 0.
        ringState.colorIndex = (ringState.colorIndex + 1) % ringState.colors.length;
        // The new arc starts where the old one ended, so the ring continues instead of jumping.
        ringState.startTrim = newEnd;
        ringState.invalidate();

        CircularProgressDrawable progress = drawable;
        // Leaving finishing mode restores the 1333 ms duration and hides the arrow; rotationCount
        // is not advanced on that repeat.
        if (progress.finishing) {
            progress.finishing = false;
            animation.setDuration(1333L);
            if (ringState.showArrow) {
                ringState.showArrow = false;
                ringState.invalidate();
            }
            return;
        }

        // The count cycles through 0 to 4; 4 + 1 wraps to 0.
        progress.rotationCount = (progress.rotationCount + 1.0f) % 5.0f;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Starting at count 0 makes the drawable's rotation begin from 0 degrees.
        drawable.rotationCount = 0.0f;
    }
}
