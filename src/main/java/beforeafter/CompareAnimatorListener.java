/*
 * While an animation runs, the compare view's slider is disabled and its scanning view is shown.
 * When the animation ends, the scanning view is hidden, the slider is re-enabled and the view's
 * animator field is cleared.
 */
package beforeafter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterCompareView;

public final class CompareAnimatorListener
        extends AnimatorListenerAdapter {

    public final BeforeAfterCompareView view;

    public CompareAnimatorListener(BeforeAfterCompareView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.scanningView.setVisibility(View.VISIBLE);
        view.slider.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.scanningView.setVisibility(View.GONE);
        view.slider.setEnabled(true);
        view.animator = null;
    }
}
