/*
 * Runs after each layout of the observed view and checks whether the OverflowLayout's controls fit
 * its control view. It measures the padded content area against the center view and against the
 * info view plus overflow button. On a change of fit it flips minimalMode and posts
 * LayoutVisibilityTask kind 1. When not minimal and the width changed, it posts
 * OverflowRelayoutTask kind 1. Both tasks are posted rather than run here, so their view changes
 * happen after this layout pass.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

/** Switches minimal mode when the controls stop fitting and relays out the buttons when the width changes. */
public final class OverflowLayoutChangeListener implements View.OnLayoutChangeListener {
    public final OverflowLayout layout;

    public OverflowLayoutChangeListener(OverflowLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int horizontalPadding;
        int centerHeight;
        int verticalPadding;
        int bottomBarHeight;
        int widthChanged;
        OverflowLayout overflowLayout = this.layout;
        View controlView = overflowLayout.controlView;
        // Width and height are the control view's content area, excluding its own padding.
        int width = (controlView.getWidth() - controlView.getPaddingLeft()) - controlView.getPaddingRight();
        int height = (controlView.getHeight() - controlView.getPaddingBottom()) - controlView.getPaddingTop();
        View centerView = overflowLayout.centerView;
        // The center view counts with its margins but without its inner padding; a null center
        // view contributes 0.
        int centerOuterWidth = OverflowLayout.getWidthWithMargins(centerView);
        if (centerView == null) {
            horizontalPadding = 0;
        } else {
            horizontalPadding = centerView.getPaddingLeft() + centerView.getPaddingRight();
        }
        int centerWidth = centerOuterWidth - horizontalPadding;
        if (centerView == null) {
            centerHeight = 0;
        } else {
            // Height includes top and bottom margins only when the params are MarginLayoutParams;
            // otherwise it is the bare height.
            int viewHeight = centerView.getHeight();
            ViewGroup.LayoutParams layoutParams = centerView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                centerHeight = viewHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            } else {
                centerHeight = viewHeight;
            }
        }
        if (centerView == null) {
            verticalPadding = 0;
        } else {
            verticalPadding = centerView.getPaddingTop() + centerView.getPaddingBottom();
        }
        int centerContentHeight = centerHeight - verticalPadding;
        // The bottom bar's essential width is the info view plus the overflow show button.
        int barWidth = OverflowLayout.getWidthWithMargins(overflowLayout.infoView) + OverflowLayout.getWidthWithMargins(overflowLayout.overflowShowButton);
        View bottomBar = overflowLayout.bottomBar;
        if (bottomBar == null) {
            bottomBarHeight = 0;
        } else {
            int viewHeight = bottomBar.getHeight();
            ViewGroup.LayoutParams layoutParams = bottomBar.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                bottomBarHeight = viewHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            } else {
                bottomBarHeight = viewHeight;
            }
        }
        // Minimal mode is used when the controls do not fit into the available space.
        boolean minimal = !(width > Math.max(centerWidth, barWidth) && height > (bottomBarHeight * 2) + centerContentHeight);
        // Example: width 400, center 300, bar 250, height 200, bottom bar 48, center content 80.
        // Then 400 > 300 and 200 > 176, so the layout is not minimal. At height 170 the check
        // fails and minimal mode is set. The task is posted only when the flag actually changes.
        if (overflowLayout.minimalMode != minimal) {
            overflowLayout.minimalMode = minimal;
            view.post(new LayoutVisibilityTask(overflowLayout, 1));
        }
        // Only the observed view's horizontal size is compared; a pure move or height change does
        // not count.
        if (right - left != oldRight - oldLeft) {
            widthChanged = 1;
        } else {
            widthChanged = 0;
        }
        // Buttons are redistributed only in full mode, because minimal mode hides the controls
        // anyway.
        if (!overflowLayout.minimalMode && widthChanged != 0) {
            view.post(new OverflowRelayoutTask(overflowLayout, 1));
        }
    }
}
