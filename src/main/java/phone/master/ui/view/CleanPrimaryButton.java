/*
 * Inflates a ring, an icon and two star images into this frame and loops a short animation over
 * them: the icon swings back and forth while the stars scale in and out. The animator set is built
 * once, on the first run after layout, and reused afterwards. onLayout and onAttachedToWindow both
 * try to start it. onDetachedFromWindow clears animating before cancelling, and the end listener
 * only restarts the set while animating is true, which ends the loop. level chooses the pause
 * between rounds.
 */
package phone.master.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.analytics.Logger2;

import phone.clean.master.battery.antivirus.ora.R;

public class CleanPrimaryButton extends FrameLayout {

    public static final Logger2 LOG = new Logger2("CleanPrimaryButton");

    public final CleanRingView ringView;
    public final ImageView cleanIcon;
    public final ImageView star1;
    public final ImageView star2;
    public AnimatorSet animatorSet;
    /**
     * Picks the pause before each repeat: 0 waits 5000 ms, 1 waits 4000 ms, any other value 3000
     * ms. It is read each time a round ends, so a change applies from the next round.
     */
    public int level;
    public boolean laidOut = false;
    /**
     * True from the first started run until detach; it blocks a second start and keeps the end
     * listener repeating.
     */
    public boolean animating = false;

    public CleanPrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_clean_primary_btn, this);
        ringView = root.findViewById(R.id.v_clean_ring);
        cleanIcon = root.findViewById(R.id.iv_clean);
        star1 = root.findViewById(R.id.iv_star_1);
        star2 = root.findViewById(R.id.iv_star_2);
    }

    public final void runAnimations() {
        if (!laidOut) {
            LOG.debug("not layout yet");
            return;
        }

        if (animating) {
            return;
        }
        animating = true;

        if (animatorSet == null) {
            // Eight keyframes over 2000 ms give seven equal steps of about 286 ms: three full
            // swings between +10 and -10 degrees, then back to rest.
            ObjectAnimator cleanAnimator = ObjectAnimator
                    .ofFloat(cleanIcon, View.ROTATION, 0, 10, -10, 10, -10, 10, -10, 0);
            cleanAnimator.setDuration(2000);
            cleanAnimator.setInterpolator(new LinearInterpolator());
            // Seven values over 2000 ms give six steps of about 333 ms, so each star grows, holds,
            // shrinks and then does it once more.
            ObjectAnimator star1ScaleXAnimator =
                    ObjectAnimator.ofFloat(star1, View.SCALE_X, 0, 1, 1, 0, 1, 1, 0);
            star1ScaleXAnimator.setDuration(2000);
            star1ScaleXAnimator.setInterpolator(new LinearInterpolator());
            ObjectAnimator star1ScaleYAnimator =
                    ObjectAnimator.ofFloat(star1, View.SCALE_Y, 0, 1, 1, 0, 1, 1, 0);
            star1ScaleYAnimator.setDuration(2000);
            star1ScaleYAnimator.setInterpolator(new LinearInterpolator());
            ObjectAnimator star2ScaleXAnimator =
                    ObjectAnimator.ofFloat(star2, View.SCALE_X, 0, 1, 1, 0, 1, 1, 0);
            star2ScaleXAnimator.setDuration(2000);
            // The second star lags by 300 ms, so one round of the set lasts 2300 ms.
            star2ScaleXAnimator.setStartDelay(300);
            star2ScaleXAnimator.setInterpolator(new LinearInterpolator());
            ObjectAnimator star2ScaleYAnimator =
                    ObjectAnimator.ofFloat(star2, View.SCALE_Y, 0, 1, 1, 0, 1, 1, 0);
            star2ScaleYAnimator.setDuration(2000);
            star2ScaleYAnimator.setStartDelay(300);
            star2ScaleYAnimator.setInterpolator(new LinearInterpolator());

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(cleanAnimator, star1ScaleXAnimator, star1ScaleYAnimator, star2ScaleXAnimator,
                    star2ScaleYAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cancelling also delivers onAnimationEnd, so without this check a detached
                    // view would schedule another round.
                    if (animating) {
                        long delay;
                        switch (level) {
                            case 0:
                                delay = 5000;
                                break;
                            case 1:
                                delay = 4000;
                                break;
                            default:
                                delay = 3000;
                                break;
                        }
                        // With level 1, for example, a 4000 ms pause plus 2300 ms of animation
                        // makes a loop of about 6.3 s.
                        animatorSet.setStartDelay(delay);
                        animatorSet.start();
                    }
                }
            });
        }

        if (animatorSet.isStarted()) {
            return;
        }
        // The first round after a start or reattach always waits 3000 ms, whatever level is, and
        // this overwrites the delay left by the loop.
        animatorSet.setStartDelay(3000);
        animatorSet.start();

        LOG.debug("startAnimation");
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
        // The pivot sits at the top center, so the rotation swings the icon from its top edge.
        cleanIcon.setPivotX(cleanIcon.getWidth() / 2f);
        cleanIcon.setPivotY(0);
        runAnimations();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        runAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared first so a later reattach passes the animating guard and starts again after a
        // 3000 ms delay.
        animating = false;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }
}
