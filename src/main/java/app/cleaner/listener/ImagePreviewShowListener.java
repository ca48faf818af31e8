/*
 * Marks the image viewer's controls as shown once a show animation ends: onAnimationEnd sets
 * controlsVisible to true and clears the activity's animating flag.
 */
package app.cleaner.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerImageViewActivity;

public final class ImagePreviewShowListener extends AnimatorListenerAdapter {
    public final WhatsAppCleanerImageViewActivity activity;

    public ImagePreviewShowListener(WhatsAppCleanerImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.controlsVisible = true;
        activity.animating = false;
    }
}
