/*
 * Drives one step of an icon animation on a shared dialog holder: when the animation it listens to
 * starts, the holder's icon is hidden, and when it ends, the holder's slide-up animation is
 * started on its animated view.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

public final class HideThenAnimateListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog holder;

    public HideThenAnimateListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        holder.animatedView.startAnimation(holder.slideUpAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        holder.iconView.setVisibility(View.GONE);
    }
}
