/*
 * Updates the image viewer's shared bar flags when the show animation stops. It marks the bars
 * visible and clears animating.
 */
package callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.alvavel.ui.activity.AlvaVelImageViewActivity;

/**
 * End of the animation after which the title bar and the select bar are shown again.
 */
public final class ShowBarsAnimatorListener extends AnimatorListenerAdapter {
    public final AlvaVelImageViewActivity activity;

    public ShowBarsAnimatorListener(AlvaVelImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Mirrors HideBarsAnimatorListener, which sets barsVisible to false on the same activity.
        activity.barsVisible = true;
        activity.animating = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // animating is cleared on cancel as well as on end.
        activity.animating = false;
    }
}
