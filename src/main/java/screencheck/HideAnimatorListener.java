package screencheck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

/**
 * Finishes the screen check once its content has faded out.
 */
public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final ScreenCheckActivity activity;

    public HideAnimatorListener(ScreenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finishCheck();
    }
}
