/*
 * Copies each animated float, 0 to 1 in ToggleRestartRunnable, into the guide icon's alpha, fading
 * the icon in.
 */
package permissionguide;

import android.animation.ValueAnimator;

public final class IconAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ToggleGuideLayout owner;

    public IconAlphaUpdater(ToggleGuideLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.iconView.setAlpha((float) valueAnimator.getAnimatedValue());
    }
}
