/*
 * Runs after each pass of the scan view's loop animation. It switches the background and
 * foreground images between the first and second pair, then starts the loop again.
 */
package qualenex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.common.ui.view.ScanAnimationView;

public final class ImageSwapAnimatorListener extends AnimatorListenerAdapter {
    public final ora.lib.common.ui.view.ScanAnimationView view;
    public ImageSwapAnimatorListener(ScanAnimationView scanAnimationView) { super(); view = scanAnimationView; }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Without both second images there is nothing to swap, so the loop is only restarted.
        if (view.secondBgImage == 0 || view.secondFgImage == 0) {
            if (view.loopAnimatorSet != null) {
                view.loopAnimatorSet.start();
            }
            return;
        }

        // animating records which pair is showing; true means the second pair was set last.
        if (view.animating) {
            view.bgView.setImageResource(view.bgImage);
            view.fgView.setImageResource(view.fgImage);
            view.animating = false;
        } else {
            view.bgView.setImageResource(view.secondBgImage);
            view.fgView.setImageResource(view.secondFgImage);
            view.animating = true;
        }

        if (view.loopAnimatorSet != null) {
            view.loopAnimatorSet.start();
        }
    }
}
