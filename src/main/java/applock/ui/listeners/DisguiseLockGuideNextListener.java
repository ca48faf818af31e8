/*
 * Next button for the disguise lock guide: from the not-started state it marks the view animating,
 * sets the index to 0 and starts the first animator; at any later index it stops the animation
 * instead.
 */
package applock.ui.listeners;

import android.animation.ObjectAnimator;
import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;
import ora.lib.common.ui.view.TranslationView;

public final class DisguiseLockGuideNextListener implements View.OnClickListener {
    public final DisguiseLockGuideActivity activity;

    public DisguiseLockGuideNextListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TranslationView translationView = this.activity.translationView;
        // -1 means the guide animation has not started yet
        if (translationView.currentIndex == -1) {
            translationView.isAnimating = true;
            translationView.currentIndex = 0;
            ((ObjectAnimator) translationView.animators.get(0)).start();
        } else {
            translationView.stopAnimation();
        }
    }
}
