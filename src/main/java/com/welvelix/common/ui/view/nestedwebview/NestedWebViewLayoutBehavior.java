/*
 * Fits a WebView between a top bar and a bottom bar inside a CoordinatorLayout. layoutDependsOn
 * records the views that carry the bar marker interfaces. onLayoutChild lays the web view out
 * normally and then trims its top and bottom edges to the bars. onDependentViewChanged repeats
 * that trim whenever a bar moves, so the web view grows as the bars slide away.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class NestedWebViewLayoutBehavior extends CoordinatorLayout.Behavior {
    
    public View topBarView;
    public View bottomBarView;
    
    public NestedWebViewLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Remember the bars so the web view can be fitted between them.
        if (dependency instanceof NestedTopBarLayoutBehavior.TopBarMarker) {
            this.topBarView = dependency;
        } else if (dependency instanceof NestedBottomBarLayoutBehavior.BottomBarMarker) {
            this.bottomBarView = dependency;
        } else {
            return false;
        }

        return true;
    }
    
    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The cast requires this behavior to be attached only to a WebView. Example: a 100 px top
        // bar offset to -30 has its bottom at 70, so the web view's top becomes 70.
        WebView webView = (WebView) child;
        if (dependency == topBarView) {
            webView.setTop(dependency.getBottom());
        } else if (dependency == bottomBarView) {
            webView.setBottom(dependency.getTop());
        }

        return true;
    }
    
    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        WebView webView = (WebView) child;
        if (topBarView != null || bottomBarView != null) {
            parent.onLayoutChild(webView, layoutDirection);
            if (topBarView != null) {
                webView.setTop(topBarView.getBottom());
            }
            if (bottomBarView != null) {
                webView.setBottom(bottomBarView.getTop());
            }
            return true;
        }

        // With no bar recorded, the default CoordinatorLayout placement is used.
        return super.onLayoutChild(parent, webView, layoutDirection);
    }
}
