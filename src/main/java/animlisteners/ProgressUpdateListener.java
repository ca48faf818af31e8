/*
 * Forwards every frame of its animator to the view's static left-progress handler; kind is stored
 * but plays no part, so all instances act the same.
 */
package animlisteners;

import android.animation.ValueAnimator;

import ora.lib.securebrowser.ui.view.WebBrowserExitAnimView;

/**
 * First phase of the secure browser's exit animation: each frame moves the left brush.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WebBrowserExitAnimView view;
    public final int kind;

    public ProgressUpdateListener(WebBrowserExitAnimView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        WebBrowserExitAnimView.onLeftProgressUpdate(view, animation);
    }
}
