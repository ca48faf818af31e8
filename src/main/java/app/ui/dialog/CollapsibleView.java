/*
 * A web view that acts as a nested scrolling child and tracks the vertical touch position across
 * its intercept and touch handlers. lastTouchY is written on down events and changed move events.
 * scrollEnabled is set through setScrollEnabled and decides whether a move event reaching the end
 * of onTouchEvent goes to the web view or is only consumed.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import com.welvelix.common.ui.view.ThWebView;

import androidx.core.view.NestedScrollingChild;

public final class CollapsibleView extends ThWebView implements NestedScrollingChild {
    /**
     * Last vertical touch coordinate in pixels, truncated to int.
     */
    public int lastTouchY;
    /**
     * When false, a move event at the end of onTouchEvent is reported as handled without reaching
     * the web view, so the page does not scroll.
     */
    public boolean scrollEnabled;

    protected CollapsibleView() {
        super(null);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        throw null;
    }

    @Override
    public final void stopNestedScroll() {
        throw null;
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        throw null;
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        throw null;
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        throw null;
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        throw null;
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        throw null;
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        throw null;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                throw null;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                // Any nonzero vertical change, for example from 100 to 103, records the new
                // position before the superclass decides whether to intercept.
                if (Math.abs(y - lastTouchY) > 0) {
                    lastTouchY = y;
                }
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                throw null;
            default:
                return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case 1:
            case 3:
                throw null;
            case 0:
                lastTouchY = (int) event.getY();
                throw null;
            case 2:
                event.getY();
                throw null;
        }
        if (event.getActionMasked() == 2) {
            // Returning true without calling super swallows the move, so the content stays put
            // while scrolling is disabled.
            return this.scrollEnabled ? super.onTouchEvent(event) : true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stores the flag that onTouchEvent consults for move events.
     */
    public final void setScrollEnabled(int extraSpace, boolean enabled) {
        scrollEnabled = enabled;
        getScrollY();
    }

}
