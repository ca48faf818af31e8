/*
 * Marks the recycled file preview's controls as visible when a show animation ends, setting
 * controlsVisible to true and clearing the activity's animating flag.
 */
package app.cleaner.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.whatsappcleaner.ui.activity.RecycledFilePreviewActivity;

public final class RecycledPreviewShowListener extends AnimatorListenerAdapter {
    public final RecycledFilePreviewActivity activity;

    public RecycledPreviewShowListener(RecycledFilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.controlsVisible = true;
        activity.animating = false;
    }
}
