/*
 * Two-phase animation driver for the scan line: a single downward sweep, whose end listener starts
 * an endless loop over the lower part of the view. Both animator sets are stored on the view so
 * that cancelAnimations can stop either phase. The view's animating flag guards against starting
 * twice.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import ora.lib.common.ui.view.ScanAnimationView;

/**
 * Starts a ScanAnimationView once it is laid out: the scan line sweeps down the whole view, then
 * moves up and down over the lower visibleRatio of it until cancelAnimations is called.
 */
public final class StartScanAnimationRunnable implements Runnable {

    public final ScanAnimationView view;

    public StartScanAnimationRunnable(ScanAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final ScanAnimationView view = this.view;
        // Already running: a second post does not restart the sweep.
        if (view.animating) {
            return;
        }
        // Clears any sets left from an earlier run before new ones are stored.
        view.cancelAnimations();
        view.animating = true;
        final int height = view.getHeight();
        // Example: height 1000 and visibleRatio 0.4 give top 600, so the loop covers y 600 to
        // 1000.
        final int top = (int) (height * (1f - view.visibleRatio));

        ObjectAnimator sweep = ObjectAnimator.ofInt(view, ScanAnimationView.SCAN_LINE_Y_PROPERTY, 0, height);
        sweep.setDuration(1000L);
        sweep.setInterpolator(new AccelerateDecelerateInterpolator());
        view.scanAnimatorSet = new AnimatorSet();
        view.scanAnimatorSet.play(sweep);
        view.scanAnimatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling an AnimatorSet also calls onAnimationEnd, so this flag keeps a
                // cancelled sweep from starting the loop.
                canceled = true;
                view.animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                ObjectAnimator loop = ObjectAnimator.ofInt(view, ScanAnimationView.SCAN_LINE_Y_PROPERTY, height, top);
                loop.setDuration(1200L);
                loop.setInterpolator(new AccelerateDecelerateInterpolator());
                // Repeating without end in REVERSE mode, the line goes from height to top and
                // back, 1200 ms each way, until it is cancelled.
                loop.setRepeatCount(ValueAnimator.INFINITE);
                loop.setRepeatMode(ValueAnimator.REVERSE);
                view.loopAnimatorSet = new AnimatorSet();
                view.loopAnimatorSet.play(loop);
                view.loopAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // The loop never ends by itself, so cancellation is the only place where
                        // animating is cleared in this phase.
                        view.animating = false;
                    }
                });
                view.loopAnimatorSet.start();
            }
        });
        view.scanAnimatorSet.start();
    }
}
