/*
 * Runnable that starts an endless up-and-down sweep of a ScanAnimationView's scan line and stores
 * the AnimatorSet on the view.
 */
package scananimation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import ora.lib.common.ui.view.ScanAnimationView;

/**
 * Posted once the scan view is laid out: sweeps its scan line from the top to the bottom and back
 * until the animations are cancelled.
 */
public final class ScanAnimationStarter implements Runnable {
    public final ScanAnimationView view;

    public ScanAnimationStarter(ScanAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // cancelAnimations is called before scanAnimatorSet is replaced further down.
        view.cancelAnimations();
        // The height is read when this runs. If it runs before layout, the height is 0 and the
        // line never moves.
        ValueAnimator sweep = ValueAnimator.ofInt(0, view.getHeight());
        sweep.setDuration(1500);
        sweep.setInterpolator(new LinearInterpolator());
        // REVERSE with INFINITE means 1.5 s down and 1.5 s back up, a full cycle every 3 s, with
        // no end.
        sweep.setRepeatMode(ValueAnimator.REVERSE);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame's value, from 0 to the height in pixels, goes to setScanLineY2 as the
                // line's y.
                ScanAnimationView.setScanLineY2(view, (Integer) animation.getAnimatedValue());
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(sweep);
        view.scanAnimatorSet = set;
        set.start();
    }
}
