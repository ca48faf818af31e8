/*
 * Computes the ring's trims and rotation on each animation frame, starting from the values
 * RingAnimationListener records on each repeat. In normal mode, the start trim moves by
 * START_INTERPOLATOR times 0.8 and the end trim by END_INTERPOLATOR times a stroke-reduced 0.8.
 * The ring rotation grows 0.25 per cycle, and the drawable rotation grows 144 degrees per cycle on
 * top of a rotationCount offset. The drawable is stopped once its view has no parent.
 */
package app.ui.dialog;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class RingRotationAnimation extends Animation {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.RingState state;

    public RingRotationAnimation(CircularProgressDrawable drawable, CircularProgressDrawable.RingState state) {
        this.drawable = drawable;
        this.state = state;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        CircularProgressDrawable progress = drawable;
        CircularProgressDrawable.RingState ringState = state;
        if (progress.finishing) {
            // Traced example: startingRotation 1.0 gives floor(1.25) + 1 = 2.
            float floor = (float) (Math.floor(ringState.startingRotation / 0.8f) + 1.0d);
            float startingStart = ringState.startingStartTrim;
            ringState.startTrim = androidx.activity.l.a(ringState.startingEndTrim, startingStart, interpolatedTime, startingStart);
            ringState.invalidate();
            float startingRotation = ringState.startingRotation;
            ringState.rotation = androidx.activity.l.a(floor, startingRotation, interpolatedTime, startingRotation);
            ringState.invalidate();
        } else {
            // Stroke width divided by the circumference 2πr, then converted by toRadians. For
            // example, stroke 2.5 and radius 7.5 give about 0.053, which becomes about 0.00093.
            float accumulatedRotation = (float) Math.toRadians(ringState.strokeWidth / (ringState.centerRadius * 6.283185307179586d));

            float newEnd = ringState.startingEndTrim;
            float minEnd = ringState.startingStartTrim;
            float newRotation = ringState.startingRotation;
            // The start travels the full 0.8, while the end travels 0.8 reduced by that stroke
            // term.
            float extraEndRotation = 0.8f - accumulatedRotation;

            float endOffset = CircularProgressDrawable.END_INTERPOLATOR.getInterpolation(interpolatedTime) * extraEndRotation;
            float startOffset = CircularProgressDrawable.START_INTERPOLATOR.getInterpolation(interpolatedTime) * 0.8f;

            float maxEnd = endOffset + newEnd;
            float minStart = startOffset + minEnd;

            // If the two ends drift a full unit or more apart, the end is pinned 0.5 past the
            // start.
            if (Math.abs(maxEnd - minStart) >= 1.0f) {
                maxEnd = minStart + 0.5f;
            }

            ringState.endTrim = maxEnd;
            ringState.invalidate();
            ringState.startTrim = minStart;
            ringState.invalidate();
            ringState.rotation = (0.25f * interpolatedTime) + newRotation;
            ringState.invalidate();

            // For example, rotationCount 2 at time 0.5 gives 288 + 72 = 360 degrees; count 4 at
            // time 1 reaches 720.
            progress.rotation = (progress.rotationCount / 5.0f * 720.0f) + (interpolatedTime * 144.0f);
            progress.invalidateSelf();
            // A view with no parent is detached, so the animation stops the drawable instead of
            // running unseen.
            if (progress.view.getParent() == null) {
                progress.stop();
            }
        }
    }
}
