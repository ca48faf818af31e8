/*
 * When the guide animation ends, this listener makes the guide activity's guide view visible and
 * posts a follow-up task to that view's queue, so the task runs after the visibility change.
 */
package app.norvodex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ora.lib.telsara.ui.activity.TelsaRaGuideActivity;

final public class GuideAnimatorListener extends AnimatorListenerAdapter {
    public final TelsaRaGuideActivity activity;

    public GuideAnimatorListener(TelsaRaGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.guideView.setVisibility(View.VISIBLE);
        activity.guideView.post(new io.bidmachine.media3.exoplayer.source.preload.d_2(
                activity.guideView, 21
        ));
    }
}
