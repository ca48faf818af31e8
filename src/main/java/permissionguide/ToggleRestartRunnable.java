/*
 * Builds and starts the first phase of the toggle guide: the highlight fade-in, then the icon
 * fade-in, then the icon slide, played in sequence. ToggleSequenceStarter is attached to run when
 * the set ends. That class posts this runnable again when its own phase ends, so the guide loops
 * while autoPlay stays true.
 */
package permissionguide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public final class ToggleRestartRunnable implements Runnable {

    public final ToggleGuideLayout owner;

    public ToggleRestartRunnable(ToggleGuideLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final ToggleGuideLayout guide = owner;
        if (!guide.autoPlay) {
            return;
        }

        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise start the second phase.
        Animator previous = guide.animatorSet;
        if (previous != null) {
            previous.removeAllListeners();
            guide.animatorSet.cancel();
            guide.animatorSet = null;
        }

        // Content is made fully visible and the icon hidden, so each loop starts from the same
        // look.
        guide.contentView.setAlpha(1.0f);
        guide.iconView.setAlpha(0f);

        ValueAnimator showIconAnim = ValueAnimator.ofFloat(0f, 1f);
        showIconAnim.setDuration(400);
        showIconAnim.addUpdateListener(new IconAlphaUpdater(guide));

        ValueAnimator highlightAnim = ValueAnimator.ofInt(0, 255);
        highlightAnim.setDuration(250);
        highlightAnim.addUpdateListener(new HighlightAlphaUpdater(guide));
        highlightAnim.addListener(new HighlightStartListener(guide));

        ValueAnimator moveIconAnim = ValueAnimator.ofFloat(0f, 1f);
        moveIconAnim.setDuration(1000);
        moveIconAnim.setInterpolator(new DecelerateInterpolator(2f));
        moveIconAnim.addUpdateListener(new IconTranslateUpdater(guide));

        guide.animatorSet = new AnimatorSet();
        // The first phase lasts 250 + 400 + 1000 = 1650 ms.
        guide.animatorSet.playSequentially(highlightAnim, showIconAnim, moveIconAnim);
        guide.animatorSet.addListener(new ToggleSequenceStarter(guide));
        guide.animatorSet.start();
    }
}
