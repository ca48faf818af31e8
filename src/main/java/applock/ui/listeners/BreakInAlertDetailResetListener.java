/*
 * When its animation ends, marks the break-in alert detail screen as not showing the title and
 * clears its loaded flag, the counterpart of the listener that sets the title flag to true.
 */
package applock.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;

public final class BreakInAlertDetailResetListener extends AnimatorListenerAdapter {
    public final BreakInAlertDetailActivity activity;

    public BreakInAlertDetailResetListener(BreakInAlertDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.shouldShowTitle = false;
        this.activity.isLoaded = false;
    }
}
