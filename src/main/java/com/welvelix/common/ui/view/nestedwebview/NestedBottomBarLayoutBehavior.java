/*
 * Lets a bottom bar slide off the bottom of a CoordinatorLayout while a NestedWebView scrolls
 * vertically. onStartNestedScroll accepts a scroll only when the web content is taller than the
 * view or the bar is already partly hidden. onNestedPreScroll then moves the bar by the scroll
 * distance, clamped between fully shown and fully hidden.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import ui.webview.NestedWebView;

public class NestedBottomBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {
    
    // Implemented by the bottom bar view that the web view is laid out against.
    public interface BottomBarMarker {
    }
    
    public NestedBottomBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }
    
    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                             View directTargetChild, View target, int nestedScrollAxes, int type) {
        if ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
            return false;
        }

        if (target instanceof NestedWebView) {
            final NestedWebView view = (NestedWebView) target;
            // The margin of 10 ignores content that barely overflows. The second test still lets a
            // hidden bar come back on short pages.
            return view.webContentHeight > view.viewHeight + 10.0F || child.getBottom() > coordinatorLayout.getHeight();
        }

        return false;
    }
    
    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                                        int dx, int dy, int[] consumed, int type) {
        int myHeight = child.getHeight();
        int myTop = child.getBottom();
        int minTop = coordinatorLayout.getHeight();
        int maxTop = coordinatorLayout.getHeight() + myHeight;
        // Example: parent height 1000, bar height 120, bottom 1000 and dy 50 give 1050, while dy
        // 200 clamps to 1120. consumed is not written, so the web view still scrolls by the full
        // dy.
        myTop += dy;
        myTop = MathUtils.clamp(myTop, minTop, maxTop);
        ViewCompat.offsetTopAndBottom(child, myTop - child.getBottom());
    }
}
