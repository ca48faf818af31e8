/*
 * Routes each animation frame to one of six targets chosen by the constructor's kind. The kinds
 * feed an OverflowLayout, another OverflowLayout fade, g_2, a percentage label, a ring sweep
 * angle, or a completion-view progress. The kind and target are fixed for the listener's lifetime.
 * Every branch unboxes getAnimatedValue() to the exact type it expects, so the animator feeding a
 * given kind must produce that type.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import app.listeners.OverflowLayout;

import io.bidmachine.media3.ui.g_2;

import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.main.ui.view.InitEngineRingAnimView;
import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.selmemex.ui.activity.SelmeMexAnimActivity;

import phone.clean.master.battery.antivirus.ora.R;

/** Shared animator update listener; {@code kind} selects which target gets the animated value. */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                OverflowLayout overflowLayout = (OverflowLayout) target;
                // Hands the raw value to the layout instead of touching views here, so the layout
                // decides what the value means.
                overflowLayout.applyAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 1:
                OverflowLayout fadeTarget = (OverflowLayout) target;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View headerView = fadeTarget.headerView;
                if (headerView != null) {
                    headerView.setAlpha(floatValue);
                }
                View centerView = fadeTarget.centerView;
                if (centerView != null) {
                    centerView.setAlpha(floatValue);
                }
                View minimalModeView = fadeTarget.minimalModeView;
                if (minimalModeView != null) {
                    minimalModeView.setAlpha(floatValue);
                    return;
                }
                return;
            // Passes both the target and the animator itself, not just the value, to the static
            // g_2.d.
            case 2:
                g_2.d((g_2) target, valueAnimator);
                return;
            case 3:
                // Kind 3 serves two activities that need different animator types:
                // SelmeMexAnimActivity reads a Float, and VirusPatternUpdateActivity reads an
                // Integer.
                if (target instanceof SelmeMexAnimActivity) {
                    // The game boost runs a Float animator from 0 to 1: its value is shown as a percentage.
                    SelmeMexAnimActivity animActivity = (SelmeMexAnimActivity) target;
                    // The cast truncates rather than rounds, e.g. 0.456 becomes 45 and 0.999
                    // becomes 99, so 100 shows only on the final value 1.0.
                    animActivity.percentageTextView.setText(animActivity.getString(R.string.th_percentage_text, (int) ((Float) valueAnimator.getAnimatedValue() * 100)));
                    return;
                }
                VirusPatternUpdateActivity virusPatternUpdateActivity = (VirusPatternUpdateActivity) target;
                // The Integer is used as-is, so this animator must already run over percentage
                // values; a Float animator here would throw ClassCastException.
                virusPatternUpdateActivity.percentTextView.setText(virusPatternUpdateActivity.getString(R.string.th_percentage_text, new Object[]{(Integer) valueAnimator.getAnimatedValue()}));
                return;
            case 4:
                InitEngineRingAnimView initEngineRingAnimView = (InitEngineRingAnimView) target;
                initEngineRingAnimView.sweepAngle = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The view redraws only after invalidate; setting sweepAngle alone leaves the old
                // arc on screen.
                initEngineRingAnimView.invalidate();
                return;
            default:
                TaskCompleteAnimView taskCompleteAnimView = (TaskCompleteAnimView) target;
                taskCompleteAnimView.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // As with the ring view, progress is a plain field, so invalidate is what makes
                // the new value visible.
                taskCompleteAnimView.invalidate();
                return;
        }
    }
}
