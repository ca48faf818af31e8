/*
 * When its animation ends, sets the break-in alert detail screen's title flag to true and clears
 * its loaded flag, the mirror of the reset listener, which sets the title flag false.
 */
package applock.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;

public final class BreakInAlertDetailShowListener extends AnimatorListenerAdapter {
    public final BreakInAlertDetailActivity activity;

    public BreakInAlertDetailShowListener(BreakInAlertDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.shouldShowTitle = true;
        this.activity.isLoaded = false;
    }
}
