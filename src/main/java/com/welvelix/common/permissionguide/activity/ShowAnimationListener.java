/*
 * First half of the guide's looping hint: when the slide-down ends, the icon turns locked and the
 * slide-up starts, and HideAnimationListener handles the end of that slide-up to schedule the next
 * cycle.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.animation.Animation;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * The slide-down of the app card in the MIUI guide title has ended: the card is shown locked, and
 * slides back up.
 */
public final class ShowAnimationListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog dialog;

    public ShowAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With no icon view the swap is skipped, but the slide-up still runs.
        if (dialog.iconView != null) {
            dialog.iconView.setImageResource(R.drawable.ic_vector_lock);
        }
        // The slide-up starts from here, not alongside the slide-down, so the two never overlap.
        dialog.animatedView.startAnimation(dialog.slideUpAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
