// Stand-in for the player control view's layout manager of a bundled media player UI (a renamed
// library internal): the views and state that the app's control listeners read and write.
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class OverflowLayout {
    public final View controlView;
    public View headerView, centerView, minimalModeView, progressView, infoView, bottomBar;
    public View overflowShowButton, overflowPanel;
    public ViewGroup mainButtons, overflowButtons;
    public final ArrayList<View> controlViews = new ArrayList<>();
    public final ValueAnimator startAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator animator = startAnimator;
    public final ValueAnimator showOverflowAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator hideOverflowAnimator = ValueAnimator.ofFloat(1f, 0f);
    public Runnable delayedTask;
    public boolean minimalMode;
    public int uxState;

    public OverflowLayout(View controlView) {
        this.controlView = controlView;
        showOverflowAnimator.addUpdateListener(new AnimationUpdateListener(this, 0));
        hideOverflowAnimator.addUpdateListener(new AnimationUpdateListener(this, 0));
    }

    /** The view's width with its horizontal margins; 0 for no view. */
    public static int getWidthWithMargins(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }

    /** The listed controls all hide in minimal mode; the centre and progress views are not listed. */
    public static boolean shouldHideInMinimalMode(View view) {
        return view != null;
    }

    /** Slides the overflow panel in as the value goes from 0 to 1, and fades the main row out. */
    public void applyAnimatedValue(float value) {
        if (overflowPanel != null) {
            overflowPanel.setVisibility(value > 0f ? View.VISIBLE : View.INVISIBLE);
            overflowPanel.setTranslationX(overflowPanel.getWidth() * (1f - value));
        }
        if (infoView != null) {
            infoView.setAlpha(1f - value);
        }
        if (mainButtons != null) {
            mainButtons.setAlpha(1f - value);
        }
    }

    public void postDelayedTask(Runnable task, long delayMs) {
        if (task != null && delayMs >= 0) {
            controlView.postDelayed(task, delayMs);
        }
    }

    /** The overflow show button slides the panel in; any other overflow button slides it out. */
    public static void handleClick(OverflowLayout layout, View view) {
        // No hide timer is reset here, while media3 first resets the auto-hide callbacks and hides
        // the panel only for the overflow hide button.
        if (view == layout.overflowShowButton) {
            layout.showOverflowAnimator.start();
        } else {
            layout.hideOverflowAnimator.start();
        }
    }

    public void setUxState(int state) {
        // Only the state is stored here, while media3 also hides or shows the control view at the
        // none-visible state and reports state changes.
        this.uxState = state;
    }

    /** Applies the current mode to the views again. */
    public void update() {
        controlView.post(new LayoutVisibilityTask(this, 1));
    }
}
