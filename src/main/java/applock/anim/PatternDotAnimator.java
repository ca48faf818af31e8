/*
 * Moves one pattern-lock dot from a start point to an end point while a float ValueAnimator runs.
 * On each frame it writes the dot's current coordinates and asks the view to redraw.
 */
package applock.anim;

import android.animation.ValueAnimator;

import app.analytics.Logger2;

import ora.lib.applock.ui.view.PatternLockViewFixed;

public final class PatternDotAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final PatternLockViewFixed.DotState dot;
    public final float endX;
    public final float endY;
    public final float startX;
    public final float startY;
    public final PatternLockViewFixed view;

    public PatternDotAnimator(PatternLockViewFixed patternLockViewFixed, PatternLockViewFixed.DotState dot, float startX, float endX, float startY, float endY) {
        this.view = patternLockViewFixed;
        this.dot = dot;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Logger2 logger2 = PatternLockViewFixed.LOG;
        this.view.getClass();
        // The animated value is cast to Float, so the animator must produce float values. For
        // example, fraction 0.25 with startX 100 and endX 200 gives currentX = 0.25*200 + 0.75*100
        // = 125.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        float f = 1.0f - floatValue;
        // Move the dot's position linearly from start to end with the animated fraction
        this.dot.currentX = (this.endX * floatValue) + (this.startX * f);
        this.dot.currentY = (floatValue * this.endY) + (f * this.startY);
        // Redraw so the dot shows at its new position on this frame.
        this.view.invalidate();
    }
}
