/*
 * Wraps both touch paths of the pager so that an IllegalArgumentException thrown while ViewPager
 * handles an event is swallowed. All other behaviour stays ViewPager's own. Both the dispatch and
 * the intercept path are guarded, since either can be the one that meets a bad pointer.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that survives the pointer-index errors zoomable pages cause with multi-touch: such
 * a touch is dropped rather than crashing.
 */
public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager neither consumes nor intercepts this event.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Adds a page change listener. */
    public void b(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
