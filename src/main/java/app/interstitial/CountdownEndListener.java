/*
 * When the countdown animator ends, clears the dialog's animating flag, makes the dialog
 * cancelable, posts result 257 and dismisses the dialog if it is still attached.
 */
package app.interstitial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener for countdown animation completion
 */
public final class CountdownEndListener extends AnimatorListenerAdapter {
    public final InterstitialLoadingDialog dialog;

    public CountdownEndListener(InterstitialLoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        InterstitialLoadingDialog dialog = this.dialog;
        dialog.animating = false;
        dialog.setCancelable(true);
        dialog.sendResult(257);
        // Dismissal is skipped when the dialog is no longer added or has no fragment manager.
        if (dialog.isAdded() && dialog.getFragmentManager() != null) {
            dialog.dismissSafely(dialog.getActivity());
        }
    }
}
