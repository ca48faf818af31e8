/*
 * Runs the second phase of the toggle guide when the first-phase set ends. It resets the toggle to
 * unchecked, then plays four animators in sequence: a crossfade from the content to the checked
 * view with the ripple, the icon travelling on, the toggle flipping while the icon fades out, and
 * a delayed fade of the checked view. When that set ends it posts ToggleRestartRunnable, which
 * starts the first phase again, so the two classes form a loop. All shared state lives in
 * ToggleGuideLayout's public fields.
 */
package permissionguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

public final class ToggleSequenceStarter extends AnimatorListenerAdapter {

    public final ToggleGuideLayout owner;

    public ToggleSequenceStarter(ToggleGuideLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final ToggleGuideLayout guide = owner;

        // The checked view is raised above its siblings and its offset cleared, so the fade-in
        // below starts from its rest place.
        guide.checkedView.setVisibility(View.VISIBLE);
        guide.checkedView.bringToFront();
        guide.checkedView.setTranslationY(0f);

        // The toggle is reset to unchecked with zero progress and grey paints; a redraw is then
        // posted so the change shows.
        ToggleView toggle = guide.toggleView;
        toggle.checked = false;
        toggle.ignoreHighlight = false;
        toggle.progress = 0f;
        toggle.thumbPaint.setColor(0xFFB0B0B0);
        toggle.trackPaint.setColor(0xFF868686);
        toggle.postInvalidate();

        // Ripple drawing is enabled before setFraction drives it during the crossfade.
        guide.rippleView.rippleEnabled = true;

        ValueAnimator fadeToChecked = ValueAnimator.ofFloat(0f, 1f);
        fadeToChecked.setDuration(400);
        fadeToChecked.setInterpolator(new AccelerateInterpolator());
        fadeToChecked.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                owner.checkedView.setAlpha(value);
                owner.rippleView.setFraction(value);
                // At value 0.25 the checked view has alpha 0.25 and the content 0.75.
                owner.contentView.setAlpha(1f - value);
            }
        });
        fadeToChecked.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // Clears the overlay that HighlightStartListener enabled.
                owner.rippleView.overlayEnabled = false;
            }
        });

        ValueAnimator iconMoveUp = ValueAnimator.ofFloat(0f, 1f);
        iconMoveUp.setDuration(1100);
        iconMoveUp.setInterpolator(new DecelerateInterpolator(2f));
        iconMoveUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The icon starts at the offset IconTranslateUpdater left it at, (-60, -40) dp, and
            // moves by (76, -120) dp to end at (16, -160) dp; at fraction 0.5, x is 38 - 60 = -22
            // dp.
            public final float travelX = 76f * owner.density;
            public final float travelY = -120f * owner.density;
            public final float offsetX = -60f * owner.density;
            public final float offsetY = owner.density * -40f;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = valueAnimator.getAnimatedFraction();
                owner.iconView.setTranslationX(travelX * progress + offsetX);
                owner.iconView.setTranslationY(progress * travelY + offsetY);
            }
        });

        ValueAnimator toggleAnim = ValueAnimator.ofFloat(0f, 1f);
        toggleAnim.setDuration(500);
        toggleAnim.setInterpolator(new AccelerateInterpolator());
        toggleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = valueAnimator.getAnimatedFraction();
                owner.toggleView.setProgress(progress);
                owner.iconView.setAlpha(1f - progress);
            }
        });
        toggleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                ToggleView innerToggle = owner.toggleView;
                // The toggle is marked checked with progress reset before setProgress drives the
                // flip.
                innerToggle.checked = true;
                innerToggle.progress = 0f;
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                ToggleGuideLayout inner = owner;
                inner.toggleView.ignoreHighlight = true;
                // The icon returns to its rest offset only after it has faded to alpha 0, so the
                // jump is not visible.
                inner.iconView.setTranslationX(0f);
                inner.iconView.setTranslationY(0f);
                inner.checkedView.setVisibility(View.VISIBLE);
            }
        });

        // Fades the checked view from 1 to 0 after a 150 ms delay; the whole phase lasts 400 +
        // 1100 + 500 + 150 + 500 = 2650 ms.
        ObjectAnimator revealAnim = ObjectAnimator.ofFloat(guide.checkedView, View.ALPHA, 1f, 0f);
        revealAnim.setDuration(500);
        revealAnim.setStartDelay(150);

        AnimatorSet sequenceSet = new AnimatorSet();
        sequenceSet.playSequentially(fadeToChecked, iconMoveUp, toggleAnim, revealAnim);
        sequenceSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // Posting runs the restart on a later pass of the message loop, after this end
                // callback returns; the runnable stops there if autoPlay is false.
                owner.post(new ToggleRestartRunnable(owner));
            }
        });
        sequenceSet.start();
    }
}
