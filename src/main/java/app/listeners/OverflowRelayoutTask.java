/*
 * Posted task for an OverflowLayout. Kind 0 moves the UX state to 2. Any other kind rebuilds the
 * split of buttons between the main row and the overflow row for the current content width. It
 * first returns every overflow button to the main row. If the row then overflows, it shows the
 * overflow button and moves leading buttons into the overflow row until the rest fits. If
 * everything fits and the overflow panel is visible, it starts the hide animator.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Kind 0 updates the UX state; any other kind redistributes buttons between the main and overflow rows. */
public final class OverflowRelayoutTask implements Runnable {
    public final int kind;
    public final OverflowLayout layout;

    public OverflowRelayoutTask(OverflowLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        int remainingWidth;
        int kind = this.kind;
        OverflowLayout overflowLayout = this.layout;
        switch (kind) {
            case 0:
                overflowLayout.setUxState(2);
                return;
            default:
                ViewGroup mainButtons = overflowLayout.mainButtons;
                if (mainButtons != null) {
                    ViewGroup overflowButtons = overflowLayout.overflowButtons;
                    if (overflowButtons != null) {
                        View controlView = overflowLayout.controlView;
                        int width = (controlView.getWidth() - controlView.getPaddingLeft()) - controlView.getPaddingRight();
                        // Move every overflow button except the last one back to the front of the main row.
                        while (overflowButtons.getChildCount() > 1) {
                            // Index count-2 leaves the overflow row's last child in place. For
                            // overflow [A, B, X], B is moved to main position 0 first and then A,
                            // so the main row starts A, B in their original order.
                            int index = overflowButtons.getChildCount() - 2;
                            View childAt = overflowButtons.getChildAt(index);
                            overflowButtons.removeViewAt(index);
                            mainButtons.addView(childAt, 0);
                        }
                        View showButton = overflowLayout.overflowShowButton;
                        if (showButton != null) {
                            // 8 is GONE, so the show button takes no space while the buttons are
                            // measured as if all fit.
                            showButton.setVisibility(8);
                        }
                        int requiredWidth = OverflowLayout.getWidthWithMargins(overflowLayout.infoView);
                        // The main row's last child is never moved and is left out of the width
                        // sum.
                        int movableCount = mainButtons.getChildCount() - 1;
                        for (int i = 0; i < movableCount; i++) {
                            requiredWidth += OverflowLayout.getWidthWithMargins(mainButtons.getChildAt(i));
                        }
                        if (requiredWidth > width) {
                            if (showButton != null) {
                                showButton.setVisibility(0);
                                // The show button's width is added because making it visible uses
                                // up room in the row.
                                remainingWidth = OverflowLayout.getWidthWithMargins(showButton) + requiredWidth;
                            } else {
                                remainingWidth = requiredWidth;
                            }
                            // Move leading buttons into the overflow row until the rest fits.
                            ArrayList arrayList = new ArrayList();
                            // Example: width 300, required 380 plus a 40 show button gives 420.
                            // Removing a 60 button leaves 360, still over; removing a 70 button
                            // leaves 290, so those two move.
                            for (int i = 0; i < movableCount; i++) {
                                View child = mainButtons.getChildAt(i);
                                remainingWidth -= OverflowLayout.getWidthWithMargins(child);
                                arrayList.add(child);
                                if (remainingWidth <= width) {
                                    break;
                                }
                            }
                            if (!arrayList.isEmpty()) {
                                // The collected buttons are exactly children 0..n-1 of the main
                                // row, so they can be removed as one leading range.
                                mainButtons.removeViews(0, arrayList.size());
                                for (int i = 0; i < arrayList.size(); i++) {
                                    // Each button goes just before the overflow row's last child,
                                    // keeping that child at the end and the moved buttons in
                                    // order.
                                    overflowButtons.addView((View) arrayList.get(i), overflowButtons.getChildCount() - 1);
                                }
                                return;
                            }
                            return;
                        } else if (overflowLayout.overflowPanel != null && overflowLayout.overflowPanel.getVisibility() == 0) {
                            ValueAnimator hideAnimator = overflowLayout.hideOverflowAnimator;
                            if (hideAnimator.isStarted()) {
                                return;
                            }
                            overflowLayout.showOverflowAnimator.cancel();
                            hideAnimator.start();
                            return;
                        } else {
                            return;
                        }
                    }
                }
                return;
        }
    }
}
