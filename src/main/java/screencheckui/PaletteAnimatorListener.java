/*
 * Sets the activity's palette flag and clears its animating flag when the palette fade-in animator
 * ends.
 */
package screencheckui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

/**
 * Ends the screen check's palette fade-in: the palette counts as shown and further title-button
 * clicks are taken again.
 */
public final class PaletteAnimatorListener extends AnimatorListenerAdapter {
    public final ScreenCheckActivity activity;

    public PaletteAnimatorListener(ScreenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so a cancelled fade-in still marks the palette
        // shown and clears animating.
        activity.paletteVisible = true;
        activity.animating = false;
    }
}
