/*
 * Picks one of the two face animations from the tapped star's index and switches to it, so that
 * exactly one face is visible and playing afterwards.
 */
package com.applovin.impl;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The rate dialog's follow-up to a star tap, run once the star has begun to pulse: five stars
 * play the smiling face, fewer play the crying one; the other face is hidden.
 */
public final class g8_2 implements Runnable {
    /** The rate dialog (app.ratingdialog.RateStarDialog) the star belongs to. */
    public final Object dialog;
    public final int selectedIndex;
    public final LottieAnimationView smileView;
    public final LottieAnimationView cryView;

    public g8_2(Object dialog, int selectedIndex, LottieAnimationView smileView, LottieAnimationView cryView) {
        this.dialog = dialog;
        this.selectedIndex = selectedIndex;
        this.smileView = smileView;
        this.cryView = cryView;
    }

    @Override
    public void run() {
        // The index is zero-based: 4 is the fifth star.
        LottieAnimationView shown = selectedIndex >= 4 ? smileView : cryView;
        // Both faces are chosen with the same test, so the shown and hidden views are never the
        // same one. For example, index 2 (the third star) shows the crying face and hides the
        // smiling one, while any index of 4 or more shows the smiling face.
        LottieAnimationView hidden = selectedIndex >= 4 ? cryView : smileView;
        // The face being hidden is stopped as well as hidden, so an animation started by an
        // earlier tap does not keep running unseen.
        hidden.cancelAnimation();
        hidden.setVisibility(View.GONE);
        shown.setVisibility(View.VISIBLE);
        shown.playAnimation();
    }
}
