/*
 * Manages the new-tab animation view's visibility around an animation. On start, the view is made
 * opaque and visible and is marked as animating. On end, it either fades out through a second
 * animation or is hidden at once, and then the view's callback runs.
 */
package app.browser2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import ora.lib.securebrowser.ui.view.NewTabAnimationView;

public final class NewTabAnimatorListener extends AnimatorListenerAdapter {
    public final NewTabAnimationView view;

    public NewTabAnimatorListener(NewTabAnimationView newTabAnimationView) {
        this.view = newTabAnimationView;
    }

    @Override public final void onAnimationEnd(Animator animator) {
        NewTabAnimationView newTabAnimationView = this.view;
        // When inverted, the view stays visible and animating until the 500 ms fade finishes,
        // after which NewTabHideListener clears the flag and hides it.
        if (newTabAnimationView.inverted) {
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(newTabAnimationView, View.ALPHA, 1.0f, 0.0f);
            fadeOutAnimator.setDuration(500L);
            fadeOutAnimator.addListener(new NewTabHideListener(newTabAnimationView));
            fadeOutAnimator.start();
        } else {
            newTabAnimationView.isAnimating = false;
            // 8 is View.GONE, so the view takes no layout space.
            newTabAnimationView.setVisibility(8);
        }
        // The callback runs right away, before any fade-out has finished.
        Runnable runnable = newTabAnimationView.callback;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override public final void onAnimationStart(Animator animator) {
        NewTabAnimationView newTabAnimationView = this.view;
        newTabAnimationView.isAnimating = true;
        // Alpha is reset because an earlier fade-out leaves it at 0.
        newTabAnimationView.setAlpha(1.0f);
        newTabAnimationView.setVisibility(0);
    }
}
