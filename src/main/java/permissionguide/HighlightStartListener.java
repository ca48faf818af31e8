/*
 * Turns on the ripple view's overlay when the highlight animation starts; ToggleSequenceStarter
 * turns it off after its fade to the checked view ends.
 */
package permissionguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HighlightStartListener extends AnimatorListenerAdapter {

    public final ToggleGuideLayout owner;

    public HighlightStartListener(ToggleGuideLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.rippleView.overlayEnabled = true;
    }
}
