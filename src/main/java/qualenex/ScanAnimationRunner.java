/*
 * Builds and starts the scan line animation on a ScanAnimationView. The line moves from the view
 * height to 0, pauses, then returns to the height. With second images set, the sequence is stored
 * as loopAnimatorSet and restarted with image swaps by ImageSwapAnimatorListener. Otherwise it is
 * stored as scanAnimatorSet and restarted by RestartAnimatorListener.
 */
package qualenex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;

import ora.lib.common.ui.view.ScanAnimationView;

public final class ScanAnimationRunner implements Runnable {
    public final ora.lib.common.ui.view.ScanAnimationView view;

    public ScanAnimationRunner(ScanAnimationView scanAnimationView) {
        this.view = scanAnimationView;
    }

    @Override
    public final void run() {
        ScanAnimationView view = this.view;
        int i = this.view.secondFgImage;
        Property property = ScanAnimationView.SCAN_LINE_Y_PROPERTY;
        ObjectAnimator lastAnimator;
        ObjectAnimator firstAnimator;
        ValueAnimator pauseAnimator;
        // With a second image pair the loop swaps the images after every pass
        if (i != 0 || view.secondBgImage != 0) {
            // Listeners are removed before end() so the old set's end callback does not restart it
            // or swap images while it is being replaced.
            if (view.loopAnimatorSet != null) {
                view.loopAnimatorSet.removeAllListeners();
                view.loopAnimatorSet.end();
            }

            // Heights are read when run() executes. One pass takes 1000 + 165 + 1396 = 2561 ms.
            firstAnimator = ObjectAnimator.ofInt(view, property, new int[]{view.getHeight(), 0});
            firstAnimator.setDuration(1000);
            firstAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            // A single-value animator used only as a 165 ms pause between the two moves.
            pauseAnimator = ValueAnimator.ofInt(new int[]{0}).setDuration(165);

            lastAnimator = ObjectAnimator.ofInt(view, property, new int[]{0, view.getHeight()});
            lastAnimator.setDuration(1396);
            lastAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            view.loopAnimatorSet = new AnimatorSet();
            view.loopAnimatorSet.playSequentially(new Animator[]{firstAnimator, pauseAnimator, lastAnimator});
            view.loopAnimatorSet.addListener(new ImageSwapAnimatorListener(view));
            view.loopAnimatorSet.start();
            return;
        }

        // The same teardown as above, for the single-pair set and its restart listener.
        if (view.scanAnimatorSet != null) {
            view.scanAnimatorSet.removeAllListeners();
            view.scanAnimatorSet.end();
        }

        firstAnimator = ObjectAnimator.ofInt(view, property, new int[]{view.getHeight(), 0});
        firstAnimator.setDuration(1000);
        firstAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        pauseAnimator = ValueAnimator.ofInt(new int[]{0}).setDuration(165);

        lastAnimator = ObjectAnimator.ofInt(view, property, new int[]{0, view.getHeight()});
        lastAnimator.setDuration(1396);
        lastAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        view.scanAnimatorSet = new AnimatorSet();
        view.scanAnimatorSet.playSequentially(new Animator[]{firstAnimator, pauseAnimator, lastAnimator});
        view.scanAnimatorSet.addListener(new RestartAnimatorListener(view));
        view.scanAnimatorSet.start();
    }
}
