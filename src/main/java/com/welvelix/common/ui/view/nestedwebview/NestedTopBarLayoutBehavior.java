/*
 * Hides a top bar by sliding it up out of a CoordinatorLayout as a NestedWebView scrolls
 * vertically, and brings it back when the scroll reverses. A scroll is accepted only when it is
 * vertical, comes from a NestedWebView, and either the content overflows or the bar is partly
 * hidden. Each pre-scroll then moves the bar and reports the distance it used as consumed.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import ui.webview.NestedWebView;

public class NestedTopBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {
    
    // Implemented by the top bar view that the web view is laid out against.
    public interface TopBarMarker {
    }
    
    public NestedTopBarLayoutBehavior(Context context, AttributeSet attrs) {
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
            return view.webContentHeight > view.viewHeight + 10.0F || child.getTop() < 0;
        }

        return false;
    }
    
    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                                        int dx, int dy, int[] consumed, int type) {
        int myHeight = child.getHeight();
        int myTop = child.getTop();
        int maxTop = 0;
        int minTop = -myHeight;
        // The top is clamped to [-height, 0], and dy is recomputed as the distance actually moved.
        // Example: height 100, top -80 and dy 150 give -100, so 20 is consumed and the web view
        // scrolls the other 130.
        myTop -= dy;
        myTop = MathUtils.clamp(myTop, minTop, maxTop);
        dy = child.getTop() - myTop;
        consumed[1] = dy;
        ViewCompat.offsetTopAndBottom(child, -dy);
    }
}
