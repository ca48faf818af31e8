/*
 * Ends the fade-out started by NewTabAnimatorListener: when the alpha animation finishes, it
 * clears the view's animating flag and sets the view to GONE (8), so it takes no layout space.
 */
package app.browser2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.securebrowser.ui.view.NewTabAnimationView;

public final class NewTabHideListener extends AnimatorListenerAdapter {
    public final NewTabAnimationView view;

    public NewTabHideListener(NewTabAnimationView newTabAnimationView) {
        this.view = newTabAnimationView;
    }

    @Override public final void onAnimationEnd(Animator animator) {
        NewTabAnimationView newTabAnimationView = this.view;
        newTabAnimationView.isAnimating = false;
        newTabAnimationView.setVisibility(8);
    }
}
