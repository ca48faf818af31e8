/*
 * Restarts a side notification view's animator set each time a preceding animation ends, but only
 * while the view's animating flag is still set, so clearing that flag stops the chain.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.main.ui.view.SideNotificationMessageView;

public final class ViewShowAnimatorListener extends AnimatorListenerAdapter {
    public final SideNotificationMessageView view;

    public ViewShowAnimatorListener(SideNotificationMessageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (view.animating) {
            view.animatorSet.start();
        }
    }
}
