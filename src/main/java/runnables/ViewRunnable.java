/*
 * Runnable that carries a target and a kind code. run acts only for kind 22, and then treats the
 * target as a NativeAppOpenTopBar.
 */
package runnables;

import android.view.View;

import ora.lib.ads.ui.view.NativeAppOpenTopBar;

/**
 * Posted on a view; kind 22 ends the app-open screen's loading wait: the top bar shows its
 * continue text and arrow again and takes taps.
 */
public final class ViewRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 22) {
            // The cast throws ClassCastException if kind 22 comes with any other target; every
            // other kind does nothing at all.
            NativeAppOpenTopBar topBar = (NativeAppOpenTopBar) target;
            topBar.continueText.setVisibility(View.VISIBLE);
            topBar.progressBar.setVisibility(View.GONE);
            topBar.nextIcon.setVisibility(View.VISIBLE);
            topBar.clickable = true;
        }
    }
}
