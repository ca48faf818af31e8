/*
 * Runs the given runnable, if it is not null, when the animation ends;
 * LandingProgressBar.animateTo passes its end action here.
 */
package ora.lib.main.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class LandingProgressBarEndListener extends AnimatorListenerAdapter {
    public final Runnable runnable;

    public LandingProgressBarEndListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.runnable != null) {
            this.runnable.run();
        }
    }
}
