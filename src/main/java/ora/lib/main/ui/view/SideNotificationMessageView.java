/*
 * Holds the bell, red-dot and bottom-dot images of the notification side message, plus the
 * animator set that SideMessageView builds for them and a flag that stops that set being started
 * twice.
 */
package ora.lib.main.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.analytics.Logger2;

public final class SideNotificationMessageView extends FrameLayout {
    public static final Logger2 LOGGER = new Logger2(SideNotificationMessageView.class.getSimpleName());
    public SideMessageView.SideMessageListener callback;
    public ImageView bellIcon;
    public ImageView redDotIcon;
    public ImageView bottomDotIcon;
    public AnimatorSet animatorSet;
    public boolean animating;

    public SideNotificationMessageView(Context context) {
        super(context);
    }

    /**
     * Listeners are removed before cancel, which would otherwise deliver end callbacks; clearing
     * the set and the flag lets the next setType(1) play the animation afresh.
     */
    public final void stopAnimation() {
        LOGGER.log("stopAnimation");
        Animator animator = this.animatorSet;
        if (animator != null) {
            animator.removeAllListeners();
            this.animatorSet.cancel();
            this.animatorSet = null;
        }

        this.animating = false;
    }

    public void setCallback(SideMessageView.SideMessageListener callback) {
        this.callback = callback;
    }
}
