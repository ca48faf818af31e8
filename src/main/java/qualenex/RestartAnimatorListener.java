/*
 * Restarts the scan view's single-pair scan animation each time it ends. This keeps it looping
 * until its listeners are removed, as ScanAnimationRunner does before rebuilding it.
 */
package qualenex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.common.ui.view.ScanAnimationView;

public final class RestartAnimatorListener extends AnimatorListenerAdapter {
    public final ora.lib.common.ui.view.ScanAnimationView view;
    public RestartAnimatorListener(ScanAnimationView scanAnimationView) { super(); view = scanAnimationView; }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (view.scanAnimatorSet != null) {
            view.scanAnimatorSet.start();
        }
    }
}
