/*
 * Fade in mode 1 (Fade.IN) that also slides the view upward. The constructor sets a 150 ms
 * duration, a cubic interpolator and a propagation keyed to the bottom side. createAnimator takes
 * the view from the start values, else the end values, and plays the fade together with a
 * translationY move.
 */
package transition.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import ui.animation.interpolator.PathInterpolators;

import androidx.transition.SidePropagation;
import androidx.transition.TransitionValues;
import androidx.transition.Fade;

public final class SlideUpVisibilityTransition extends Fade {

    public SlideUpVisibilityTransition() {
        super(1);
        long DEFAULT_DURATION_TIME = 150L;
        setDuration(DEFAULT_DURATION_TIME);
        setInterpolator(PathInterpolators.createCubicInterpolator(0.0F, 0.0F, 0.2F, 1.0F));
        SidePropagation propagation = new SidePropagation();
        // 80 is Gravity.BOTTOM, so the propagation delays are measured from the bottom edge of the
        // scene.
        propagation.setSide(80);
        propagation.setPropagationSpeed(1f);

        setPropagation(propagation);
    }

    // Adds a slide from half the view's height to the base animation.
    @Override
    public final Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        View view;
        if (startValues != null) {
            view = startValues.view;
        } else {
            view = null;
        }

        if (view == null && endValues != null) {
            view = endValues.view;
        }

        // With no view in either set of values there is nothing to animate, so no animator is
        // made.
        if (view == null) {
            return null;
        } else {
            Animator baseAnimator = super.createAnimator(sceneRoot, startValues, endValues);
            // If the fade produces no animator, the slide is skipped as well.
            if (baseAnimator == null) {
                return null;
            } else {
                AnimatorSet set = new AnimatorSet();
                // The slide goes from half the height to zero, so a view 200 px tall starts 100 px
                // lower and rises to its place. A view with zero height gets no visible slide.
                ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{0.5F * (float) view.getHeight(), 0.0F});
                set.playTogether(new Animator[]{baseAnimator, slideAnimator});
                return set;
            }
        }
    }
}
