/*
 * Plain mutable holder for one ValueAnimator update listener, which stays null until something
 * assigns it.
 */
package animation;

import android.animation.ValueAnimator;

public final class AnimatorHolder {
    public ValueAnimator.AnimatorUpdateListener updateListener;
}
