/*
 * An AppBarLayout behavior that acts on each nested pre-scroll from a CollapsibleView. It compares
 * the target's top edge on screen with the bottom edge of a header view inside the app bar, and
 * tells the target whether it may scroll for that dy. The header is found lazily and then cached:
 * the first Toolbar in a depth-first search of the app bar, or else its first child. The default
 * AppBarLayout handling runs after the check.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.dialog.CollapsibleView;

@SuppressWarnings("unused")
public class NestedWebViewAppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Cached on the first CollapsibleView scroll and reused afterwards. If the app bar has neither
     * a Toolbar nor children, it stays null and the return below also skips the super call for
     * that scroll.
     */
    private View mHeaderView;

    public NestedWebViewAppBarLayoutBehavior() {
        super();
    }

    public NestedWebViewAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (target instanceof CollapsibleView) {
            if (mHeaderView == null) {
                mHeaderView = findToolbar(child);
                if (mHeaderView == null) {
                    if (child.getChildCount() > 0) {
                        mHeaderView = child.getChildAt(0);
                    }
                    if (mHeaderView == null) {
                        return;
                    }
                }
            }
            int[] location = new int[2];

            mHeaderView.getLocationOnScreen(location);
            int headerTopY = location[1];
            int headerBottomY = headerTopY + mHeaderView.getHeight();

            target.getLocationOnScreen(location);
            int targetTopY = location[1];

            child.getLocationOnScreen(location);

            CollapsibleView collapsibleView = (CollapsibleView) target;
            // Scrolling is enabled once the target's top reaches or passes above the header's
            // bottom. For example, header top 100 and height 56 give a bottom of 156, so a target
            // top of 150 enables scrolling and 200 disables it.
            if (targetTopY <= headerBottomY) {
                collapsibleView.setScrollEnabled(dy, true);
            } else {
                collapsibleView.setScrollEnabled(dy, false);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    /**
     * Depth-first in child order, so the first Toolbar found at any depth wins. A Toolbar nested
     * inside an earlier child beats a direct Toolbar child that comes later.
     */
    private Toolbar findToolbar(ViewGroup parent) {
        final int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View childAt = parent.getChildAt(index);
            if (childAt instanceof Toolbar) {
                return ((Toolbar) childAt);
            } else if (childAt instanceof ViewGroup) {
                Toolbar toolbar = findToolbar((ViewGroup) childAt);
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }
}
