/*
 * Clears the activity's main-view and animating flags when the fade-out animator ends.
 */
package screencheck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

/**
 * Marks the screen check's main view hidden once it has faded out.
 */
public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final ScreenCheckActivity activity;

    public HideAnimatorListener(ScreenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled fade still leaves the
        // main view marked hidden and ends the animating state.
        activity.mainVisible = false;
        activity.animating = false;
    }
}
