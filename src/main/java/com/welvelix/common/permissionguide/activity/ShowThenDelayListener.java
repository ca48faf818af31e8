/*
 * Listens to an animation on the same dialog holder; once it ends, the holder's icon is shown
 * again and the holder's start-animation task is queued on the animated view to run 3000 ms later.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

public final class ShowThenDelayListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog holder;

    public ShowThenDelayListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        holder.iconView.setVisibility(View.VISIBLE);
        holder.animatedView.postDelayed(holder.startAnimationTask, 3000);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
