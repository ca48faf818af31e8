/*
 * Drives a frame-by-frame resize of the activity's top container and icon. The animator's int
 * value becomes the container height, while the animated fraction, from 0 to 1, moves the icon's
 * vertical bias, size and bottom margin. The same layout params objects are changed and reapplied
 * on every frame, so the animator must produce Integer values.
 */
package ora.lib.videocompress.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ResizeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoCompressingActivity activity;
    public final ViewGroup.LayoutParams layoutParams;
    public final ConstraintLayout.LayoutParams constraintLayoutParams;
    public final float startBias;
    public final int startSize;
    public final int endSize;
    public final int startBottomMargin;

    public ResizeAnimatorUpdateListener(VideoCompressingActivity activity, ViewGroup.LayoutParams layoutParams,
                                 ConstraintLayout.LayoutParams constraintLayoutParams, float startBias, int startSize,
                                 int endSize, int startBottomMargin) {
        this.activity = activity;
        this.layoutParams = layoutParams;
        this.constraintLayoutParams = constraintLayoutParams;
        this.startBias = startBias;
        this.startSize = startSize;
        this.endSize = endSize;
        this.startBottomMargin = startBottomMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        VideoCompressingActivity activity = this.activity;
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        layoutParams.height = value;
        activity.topContainer.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams constraintLayoutParams = this.constraintLayoutParams;
        // The bias rises linearly by up to 0.2: a start bias of 0.3 ends at 0.5, and at fraction
        // 0.5 it is 0.4.
        constraintLayoutParams.verticalBias = this.startBias + (0.2F * animation.getAnimatedFraction());
        // Width and height move together from startSize to endSize; with 200 and 120 at fraction
        // 0.25 this is 200 - 80 * 0.25 = 180, truncated to int.
        constraintLayoutParams.height = constraintLayoutParams.width = (int)
                (this.startSize - (this.startSize - this.endSize) * animation.getAnimatedFraction());
        // The margin shrinks linearly to 0 at the end; 48 at fraction 0.5 gives 24.
        constraintLayoutParams.bottomMargin = (int)
                (this.startBottomMargin - this.startBottomMargin * animation.getAnimatedFraction());
        activity.iconView.setLayoutParams(constraintLayoutParams);
    }
}
