/*
 * Marks the image viewer's controls as hidden once a hide animation ends: onAnimationEnd sets
 * controlsVisible to false and clears the animating flag on the activity.
 */
package app.cleaner.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerImageViewActivity;

public final class ImagePreviewHideListener extends AnimatorListenerAdapter {
    public final WhatsAppCleanerImageViewActivity activity;

    public ImagePreviewHideListener(WhatsAppCleanerImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.controlsVisible = false;
        activity.animating = false;
    }
}
