/*
 * Pushes each animated int, 0 to 255 in ToggleRestartRunnable, into the guide's ripple view as its
 * highlight alpha.
 */
package permissionguide;

import android.animation.ValueAnimator;

public final class HighlightAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ToggleGuideLayout owner;

    public HighlightAlphaUpdater(ToggleGuideLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.rippleView.setHlAlpha((int) valueAnimator.getAnimatedValue());
    }
}
