/*
 * A frame layout whose second child is hidden after inflation and brought in by a two-step
 * animation. onFinishInflate builds the steps and a shared end listener that starts the next step
 * while isAnimating is true. stopAnimation and hide reset the overlay and the step counter. The
 * shown flag tells setShadowColor whether to repaint the overlay now or leave the colour for the
 * fade-in to apply.
 */
package ora.lib.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a guide page (its first child) and, on demand, moves its second child in over it: the
 * guide animation is a list of steps run one after another from currentIndex 0; -1 means it has
 * not started. While the second child is shown, the shadow colour lies behind it.
 */
public class TranslationView extends FrameLayout {
    public final List<Animator> animators = new ArrayList<>();
    public int currentIndex = -1;
    public boolean isAnimating;
    public boolean shown;
    public int shadowColor = Color.TRANSPARENT;
    public View overlayView;

    public TranslationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children there is no overlay and there are no steps, so the list
        // stays empty and overlayView stays null.
        if (getChildCount() < 2) {
            return;
        }
        overlayView = getChildAt(1);
        overlayView.setVisibility(View.GONE);
        // Step 0 fades the overlay in, step 1 slides it up into place.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(overlayView, View.ALPHA, 0.0F, 1.0F);
        fadeIn.setDuration(300L);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility and background are set as the fade begins, so the colour last given
                // to setShadowColor is in place from the first frame.
                overlayView.setVisibility(View.VISIBLE);
                overlayView.setBackgroundColor(shadowColor);
                shown = true;
            }
        });
        // The slide starts 48 dp below its place and ends at 0; at density 3 that is 144 px.
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(overlayView, View.TRANSLATION_Y, getResources().getDisplayMetrics().density * 48.0F, 0.0F);
        slideUp.setDuration(400L);
        animators.add(fadeIn);
        animators.add(slideUp);
        AnimatorListenerAdapter nextStep = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // stopAnimation clears isAnimating before cancelling, and that stops the chain
                // even though cancel still delivers an end event.
                if (!isAnimating) {
                    return;
                }
                // With two steps, the end of step 0 at index 0 starts step 1; the end of step 1
                // finds no next step and marks the guide finished.
                if (currentIndex + 1 < animators.size()) {
                    currentIndex++;
                    animators.get(currentIndex).start();
                } else {
                    isAnimating = false;
                }
            }
        };
        fadeIn.addListener(nextStep);
        slideUp.addListener(nextStep);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        // Before the overlay is shown the colour is only stored, and the fade-in applies it.
        if (shown && overlayView != null) {
            overlayView.setBackgroundColor(color);
        }
    }

    /** Stops the guide animation where it is and puts the guide back to its start. */
    public void stopAnimation() {
        isAnimating = false;
        for (Animator animator : animators) {
            animator.cancel();
        }
        hide();
    }

    /** Takes the overlay away; the guide can be started again from step 0. */
    public void hide() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
            // Alpha and translation go back to their final values, so a half-run animation leaves
            // no offset behind.
            overlayView.setAlpha(1.0F);
            overlayView.setTranslationY(0.0F);
        }
        shown = false;
        currentIndex = -1;
    }
}
