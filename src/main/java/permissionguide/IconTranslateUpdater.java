/*
 * Slides the guide's icon up and to the left by up to 60 by 40 dp, scaling the offset by the
 * animator's fraction.
 */
package permissionguide;

import android.animation.ValueAnimator;

public final class IconTranslateUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ToggleGuideLayout owner;
    /**
     * Offsets are fixed in pixels at construction: density 2 gives -120 and -80 px.
     * ToggleSequenceStarter's icon move starts from these same offsets.
     */
    public final float maxTranslateX;
    public final float maxTranslateY;

    public IconTranslateUpdater(ToggleGuideLayout owner) {
        this.owner = owner;
        float density = owner.density;
        maxTranslateX = -60f * density;
        maxTranslateY = density * -40f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float progress = valueAnimator.getAnimatedFraction();
        owner.iconView.setTranslationX(maxTranslateX * progress);
        owner.iconView.setTranslationY(progress * maxTranslateY);
    }
}
