/*
 * Applies each animator frame to one of nine targets selected by the constructor's kind. Most
 * kinds write a Float as alpha, scale, a gauge value, a sweep angle or a field of b_2. Kind 4
 * expects an Integer and passes it to AntivirusMainActivity.setProgressValue. Drawn views get an
 * explicit invalidate after their field is set. Views whose alpha or scale changes redraw through
 * those setters.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.media3.ui.b_2;

import effects.AlphaTarget;
import effects.ScalableView;
import effects.ScaleTarget;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.networkspeed.ui.view.GaugeView;

import phone.master.ui.view.CleanRingView;
import phone.master.ui.view.NetworkGrantPermissionView;

/** Shared animator update listener; {@code kind} selects which target gets the animated value. */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Same three-view fade as the other listeners; null views are skipped
                // individually.
                OverflowLayout overflowLayout = (OverflowLayout) target;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View headerView = overflowLayout.headerView;
                if (headerView != null) {
                    headerView.setAlpha(floatValue);
                }
                View centerView = overflowLayout.centerView;
                if (centerView != null) {
                    centerView.setAlpha(floatValue);
                }
                View minimalModeView = overflowLayout.minimalModeView;
                if (minimalModeView != null) {
                    minimalModeView.setAlpha(floatValue);
                    return;
                }
                return;
            case 1:
                b_2 bar = (b_2) target;
                // Stores the value in F, then invalidates only the Rect held in a rather than the
                // whole view.
                bar.F = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                bar.invalidate(bar.a);
                return;
            case 2:
                // Kinds 2 and 3 do the same alpha update. They differ only in the interface the
                // target is cast through before reaching ScalableView, and both casts must
                // succeed.
                ScalableView scaleTargetView = (ScalableView) ((ScaleTarget) target);
                scaleTargetView.targetView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 3:
                ScalableView alphaTargetView = (ScalableView) ((AlphaTarget) target);
                alphaTargetView.targetView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 4:
                AntivirusMainActivity antivirusMainActivity = (AntivirusMainActivity) target;
                // This animator must yield Integer values; the Float unboxing used elsewhere would
                // fail here.
                antivirusMainActivity.setProgressValue(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 5:
                VirusPatternUpdateActivity.OkAnimationListener okAnimationListener = (VirusPatternUpdateActivity.OkAnimationListener) target;
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The listener object carries the activity, so the scale reaches okImageView
                // through it.
                VirusPatternUpdateActivity virusPatternUpdateActivity = okAnimationListener.activity;
                // Equal X and Y scale keeps the OK image's proportions.
                virusPatternUpdateActivity.okImageView.setScaleX(scale);
                virusPatternUpdateActivity.okImageView.setScaleY(scale);
                return;
            case 6:
                GaugeView gaugeView = (GaugeView) target;
                gaugeView.currentValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // currentValue is a plain field, so the gauge is invalidated to redraw with it.
                gaugeView.invalidate();
                return;
            case 7:
                CleanRingView cleanRingView = (CleanRingView) target;
                cleanRingView.sweepAngle = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                cleanRingView.invalidate();
                return;
            default:
                NetworkGrantPermissionView networkGrantPermissionView = (NetworkGrantPermissionView) target;
                float buttonScale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                networkGrantPermissionView.grantButton.setScaleX(buttonScale);
                // Both axes take the same value, e.g. 1.1 enlarges the grant button by ten percent
                // in each direction.
                networkGrantPermissionView.grantButton.setScaleY(buttonScale);
                return;
        }
    }
}
