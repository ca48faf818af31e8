/*
 * Restarts a row's progress image rotation each time a turn ends, so the image keeps spinning
 * until the adapter removes this listener and cancels. The cancel, repeat and start callbacks do
 * nothing.
 */
package app.ui.list;

import android.animation.Animator;
import android.view.animation.LinearInterpolator;

public final class LoadingSpinListener implements Animator.AnimatorListener {
    /**
     * The holder whose progress image is turned; the adapter creates one listener for each bind of
     * a running item.
     */
    public final InitEngineAdapter.InitEngineViewHolder holder;

    public LoadingSpinListener(InitEngineAdapter.InitEngineViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Keep the progress icon spinning by starting another full turn
        this.holder.progressView.animate().rotationBy(360.0f).setDuration(1000L).setInterpolator(new LinearInterpolator()).start();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
