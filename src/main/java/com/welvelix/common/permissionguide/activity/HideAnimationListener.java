/*
 * Closes one cycle of the guide's looping hint. ShowAnimationListener starts the slide-up when the
 * slide-down ends, and this listener schedules the dialog's start task again when the slide-up
 * ends, so the two keep the card looping while the dialog lives.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.animation.Animation;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * The app card in the MIUI guide title is back up: the lock is reset and the hint repeats after
 * the same 2 s pause as on start.
 */
public final class HideAnimationListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog dialog;

    public HideAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With no icon view the swap is skipped and only the loop continues.
        if (dialog.iconView != null) {
            dialog.iconView.setImageResource(R.drawable.ic_vector_unlock);
        }
        // Posting through animatedView puts the delay on that view's message queue.
        dialog.animatedView.postDelayed(dialog.startAnimationTask, 2000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
