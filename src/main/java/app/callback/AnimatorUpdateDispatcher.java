/*
 * Dispatches each ValueAnimator frame to one of two handlers chosen by the kind given at
 * construction. Target and argument are stored untyped and cast only when a frame arrives, so a
 * wrong pairing of kind and objects throws ClassCastException during the animation rather than at
 * construction.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.L0;
import com.inmobi.media.q7_2;

import ora.lib.applock.ui.view.PatternLockViewFixed;

// Routes animation updates to the handler selected by kind.
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Zero selects the static L0 handler; any other value selects the pattern-dot branch, which
     * stores the frame's Float on the dot state and redraws the view.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public AnimatorUpdateDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                L0.a((q7_2) target, (View) argument, animation);
                break;
            default:
                {
                    PatternLockViewFixed view = (PatternLockViewFixed) target;
                    PatternLockViewFixed.DotState dotState = (PatternLockViewFixed.DotState) argument;
                    dotState.animatedValue = (Float) animation.getAnimatedValue();
                    view.invalidate();
                    break;
                }
        }
    }
}
