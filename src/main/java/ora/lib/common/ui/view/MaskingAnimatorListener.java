/*
 * Animator listener bound to one MaskingView. When the animation starts, it also starts the view's
 * alpha animator. When the animation ends, it marks the owning activity's animation as complete
 * and makes the view fill its whole area.
 */
package ora.lib.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.mireria.callback.CleanJunkCallback;
import ora.lib.mireria.ui.view.JunkCleaningView;

public final class MaskingAnimatorListener extends AnimatorListenerAdapter {
    public final MaskingView maskingView;

    @Override
    public final void onAnimationStart(Animator animation) {
        // Requires alphaAnimator to be set before this animation starts.
        maskingView.alphaAnimator.start();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        MaskingView.MaskingCallback callback = maskingView.callback;
        if (callback != null) {
            // The casts require the callback to be a JunkCleaningView.MaskingViewCallback and its
            // listener a CleanJunkCallback; any other type throws ClassCastException.
            JunkCleaningView.Listener callback2 = ((JunkCleaningView.MaskingViewCallback) callback).junkCleaningView.listener;
            if (callback2 != null) {
                ((CleanJunkCallback) callback2).activity.isAnimCompleted = true;
            }
        }
        maskingView.showRect = true;
    }

    public MaskingAnimatorListener(MaskingView maskingView) {
        super();
        this.maskingView = maskingView;
    }
}
