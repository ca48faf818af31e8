/*
 * One listener class serves several animated views: each instance casts its target according to
 * kind, writes the animator's current float into that view and redraws it.
 */
package updatelisteners;

import android.animation.ValueAnimator;

import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.securebrowser.ui.view.NewTabAnimationView;
import ora.lib.securebrowser.ui.view.WebBrowserExitAnimView;
import phone.master.ui.view.BatteryWaveView;

/**
 * Shared animator update listener; {@code kind} picks the view the animated float drives: 3 the
 * task-complete ring's rotation, 4 the ring closing, 6 the new-tab animation's progress, 7 the
 * right brush of the browser's exit animation, 9 the battery wave's shift.
 */
public final class TaskCompleteUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public TaskCompleteUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Every kind expects an animator of floats; an animator of ints would fail this cast.
        float value = (Float) animator.getAnimatedValue();
        switch (kind) {
            case 3: {
                TaskCompleteAnimView view = (TaskCompleteAnimView) target;
                // The animated value becomes the ring's start angle as it is.
                view.startAngle = value;
                view.invalidate();
                return;
            }
            case 4: {
                // 0 to 60: the 60 degree arc grows to the full circle.
                TaskCompleteAnimView view = (TaskCompleteAnimView) target;
                // For example, a value of 30 gives 60 + 150 = 210 degrees, and 60 gives the full
                // 360.
                view.sweepAngle = 60.0F + value * 5.0F;
                view.invalidate();
                return;
            }
            case 6: {
                NewTabAnimationView view = (NewTabAnimationView) target;
                view.animationProgress = value;
                view.invalidate();
                return;
            }
            case 7:
                // This kind hands the whole animator to the view's own update method instead of
                // setting a single field.
                WebBrowserExitAnimView.onRightProgressUpdate((WebBrowserExitAnimView) target, animator);
                return;
            // Kind 9 and every kind not listed land here, so they all drive a battery wave.
            default: {
                // One cycle shifts the wave left by one wave width.
                BatteryWaveView view = (BatteryWaveView) target;
                view.waveLeft = -value;
                view.invalidate();
            }
        }
    }
}
