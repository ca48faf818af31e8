/*
 * Updates the image viewer's shared bar flags when the hide animation stops. It clears animating
 * and marks the bars hidden.
 */
package callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.alvavel.ui.activity.AlvaVelImageViewActivity;

/**
 * End of the animation after which the title bar and the select bar are hidden.
 */
public final class HideBarsAnimatorListener extends AnimatorListenerAdapter {
    public final AlvaVelImageViewActivity activity;

    public HideBarsAnimatorListener(AlvaVelImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // barsVisible and animating are fields of the activity that ShowBarsAnimatorListener also
        // writes. That listener sets barsVisible back to true.
        activity.barsVisible = false;
        activity.animating = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancelling clears animating as well.
        activity.animating = false;
    }
}
