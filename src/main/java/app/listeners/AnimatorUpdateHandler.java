/*
 * Drives per-frame updates for several unrelated animations from one listener class, choosing the
 * work by the type fixed at construction. Each frame reads the animator's current value or
 * fraction and pushes it into the target: a stored field followed by invalidate, a float setter, a
 * drawer scrim fade, a counter text, or a numeric progress label that also triggers a one-time
 * icon reveal.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.core.graphics.ColorUtils;

import android.graphics.Color;


import ora.lib.mireria.ui.view.DotProgress;
import ora.lib.mireria.ui.view.JunkCleaningView;
import ora.lib.mireria.ui.view.JunkProcessView;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * One listener class serves several animators. The type picks the branch, and target must be the
 * class that branch casts to, or the first frame throws ClassCastException. Any type other than 0
 * to 3 and 5 reaches the DotProgress branch.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Both fields are final, so an instance stays bound to one branch and one target for its whole
     * life.
     */
    public final int type;
    public final Object target;

    public AnimatorUpdateHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.type) {
            case 0:
                androidx.media3.ui.b_2 timeBar = (androidx.media3.ui.b_2) target;
                // getClass() here and in the other branches only forces a NullPointerException on
                // a null target before any field is touched.
                timeBar.getClass();
                // Branches 0 and 1 need an animator producing Float values and the default branch
                // one producing Integer values; any other value type makes the cast throw
                // ClassCastException.
                timeBar.F = (Float) animation.getAnimatedValue();
                timeBar.invalidate(timeBar.a);
                break;
            case 1:
                OverflowLayout floatTarget = (OverflowLayout) target;
                floatTarget.getClass();
                floatTarget.applyAnimatedValue((Float) animation.getAnimatedValue());
                break;
            case 2:
                DrawerLayout drawerLayout = (DrawerLayout) target;
                // -1728053248 is 0x99000000, a translucent black
                drawerLayout.setScrimColor(ColorUtils.setAlphaComponent(-1728053248, com.google.android.material.animation.AnimationUtils.lerp(Color.alpha(-1728053248), 0, animation.getAnimatedFraction())));
                break;
            case 3:
                io.bidmachine.media3.ui.g_2.e((io.bidmachine.media3.ui.g_2) target, animation);
                break;
            case 5:
                // The count of cleaned empty folders counts up with the animator.
                ((ora.lib.emptyfolder.ui.activity.CleanEmptyFolderActivity) target).cleanedCountView.setText(String.valueOf(animation.getAnimatedValue()));
                break;
            default:
                DotProgress dotProgress = (DotProgress) target;
                dotProgress.getClass();
                int num = (Integer) animation.getAnimatedValue();
                dotProgress.progressText.setText(String.valueOf(num));
                // reveal the icons once, when the progress reaches 80
                if (num >= 80 && !dotProgress.animating) {
                    DotProgress.Callback callback = dotProgress.callback;
                    if (callback != null) {
                        // The callback must be a JunkCleaningCallback or the cast throws; one
                        // Animation instance is shared by all three icons, and visibility 0 is
                        // View.VISIBLE.
                        JunkProcessView junkProcessView = ((JunkCleaningView.JunkCleaningCallback) callback).outer.processView;
                        Animation loadAnimation = AnimationUtils.loadAnimation(junkProcessView.getContext(), R.anim.scale_in);
                        junkProcessView.osIcon.startAnimation(loadAnimation);
                        junkProcessView.trashIcon.startAnimation(loadAnimation);
                        junkProcessView.cpuIcon.startAnimation(loadAnimation);
                        junkProcessView.osIcon.setVisibility(0);
                        junkProcessView.trashIcon.setVisibility(0);
                        junkProcessView.cpuIcon.setVisibility(0);
                    }
                    dotProgress.animating = true;
                    break;
                }
                break;
        }
    }
}
