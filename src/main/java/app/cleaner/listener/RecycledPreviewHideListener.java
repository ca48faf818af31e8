/*
 * Marks the recycled file preview's controls as hidden when a hide animation ends, setting
 * controlsVisible to false and clearing the activity's animating flag.
 */
package app.cleaner.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.whatsappcleaner.ui.activity.RecycledFilePreviewActivity;

public final class RecycledPreviewHideListener extends AnimatorListenerAdapter {
    public final RecycledFilePreviewActivity activity;

    public RecycledPreviewHideListener(RecycledFilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.controlsVisible = false;
        activity.animating = false;
    }
}
