/*
 * When the exit animation ends, makes the exit view fully transparent by setting both of its
 * paints to alpha 0, requests a redraw, and then runs the optional end action.
 */
package app.browser2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.securebrowser.ui.view.WebBrowserExitAnimView;

public final class WebBrowserExitAnimListener extends AnimatorListenerAdapter {
    public final Runnable endAction;
    public final WebBrowserExitAnimView exitView;

    public WebBrowserExitAnimListener(WebBrowserExitAnimView webBrowserExitAnimView, Runnable runnable) {
        this.exitView = webBrowserExitAnimView;
        this.endAction = runnable;
    }

    @Override public final void onAnimationEnd(Animator animator) {
        WebBrowserExitAnimView webBrowserExitAnimView = this.exitView;
        // The view draws its content (the brush) and its background (the swept fill) with these paints.
        webBrowserExitAnimView.bitmapPaint.setAlpha(0);
        webBrowserExitAnimView.fillPaint.setAlpha(0);
        // invalidate is needed because changing a Paint's alpha does not trigger a redraw by
        // itself.
        webBrowserExitAnimView.invalidate();
        // The action runs only after the view has been cleared, and a null action is allowed.
        Runnable runnable = this.endAction;
        if (runnable != null) {
            runnable.run();
        }
    }
}
