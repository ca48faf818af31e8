/*
 * Applies the current value of a Float animator to one of three targets chosen by the integer
 * given at construction. Kind 0 fades the header, center and minimal-mode views of an
 * OverflowLayout. Kind 1 scales a ScalableView's target view. Any other kind fades a
 * VirusPatternUpdateActivity's action button. The target is held as Object and cast on each
 * update, so a target that does not match its kind throws ClassCastException on the first frame.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import effects.ScalableView;
import effects.ScaleTarget;

import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;

/** Animator update listener for alpha and scale animations; {@code kind} selects the target. */
public final class AlphaScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AlphaScaleUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                OverflowLayout overflowLayout = (OverflowLayout) target;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View headerView = overflowLayout.headerView;
                // Each view is optional and skipped when null, so a layout without a minimal-mode
                // view still fades the other two.
                if (headerView != null) {
                    headerView.setAlpha(floatValue);
                }
                View centerView = overflowLayout.centerView;
                if (centerView != null) {
                    centerView.setAlpha(floatValue);
                }
                View minimalModeView = overflowLayout.minimalModeView;
                if (minimalModeView != null) {
                    minimalModeView.setAlpha(floatValue);
                    return;
                }
                return;
            case 1:
                ScalableView scalableView = (ScalableView) ((ScaleTarget) target);
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View targetView = scalableView.targetView;
                // The same value goes to both axes so the view scales uniformly, e.g. 0.5 halves
                // both width and height around the pivot.
                targetView.setScaleX(scale);
                targetView.setScaleY(scale);
                return;
            default:
                VirusPatternUpdateActivity virusPatternUpdateActivity = (VirusPatternUpdateActivity) target;
                virusPatternUpdateActivity.actionButton.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
