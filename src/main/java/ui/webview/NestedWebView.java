/*
 * Turns each touch gesture into nested-scroll calls. A down event starts a vertical nested scroll,
 * and each move offers the finger's distance to the parent first, lets the web view scroll by
 * itself, and then passes on what the page did not use. Any other action ends the nested scroll.
 * Coordinates are shifted by how far the parent moved the view during the gesture, so the page
 * sees steady positions, and the height fields are refreshed on each resize and, through
 * PageFinishedClient, each time a page finishes loading.
 */
package ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.ThWebView;

/**
 * A web view that takes part in nested scrolling, so the bars around it can slide away while the
 * page scrolls. webContentHeight and viewHeight let the bars tell whether the page can scroll.
 */
public class NestedWebView extends ThWebView implements NestedScrollingChild {
    /**
     * In screen pixels; zero until updateContentHeight first runs.
     */
    public float webContentHeight;
    public float viewHeight;

    private final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);
    /**
     * Reused on every move, so no arrays are allocated during a gesture; the helper writes the
     * parent's results into them.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * The last touch y in view coordinates, already corrected for how far the view itself moved.
     */
    private int lastY;
    /**
     * The total distance the parent has moved this view in the window during the current gesture.
     */
    private int nestedOffsetY;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Enabled at construction, so the first gesture already reaches a nested-scrolling parent.
        setNestedScrollingEnabled(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps viewHeight equal to the laid-out height between page loads.
        viewHeight = h;
    }

    /** Measures the page again once it has loaded. */
    public void updateContentHeight() {
        // getContentHeight is in CSS pixels, so it is scaled by density; for example, 2000 at
        // density 2.75 gives 5500.
        webContentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
        viewHeight = getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy is changed, so the caller's event keeps its coordinates; the copy is recycled
        // before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        // A new gesture starts with no offset from earlier ones.
        if (action == MotionEvent.ACTION_DOWN) nestedOffsetY = 0;
        int y = (int) ev.getY();
        // Shifts the copy by how far the view has moved, so the page does not see the finger jump.
        event.offsetLocation(0, nestedOffsetY);
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls the content down.
                int dy = lastY - y;
                // The parent scrolls first and may use part of dy, for example 10 of 30, which
                // leaves 20 for the page.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // Corrects for the view's own movement; for example, a finger at y 470 after the
                // view moved up 10 gives 480, so holding still next time gives dy 0.
                lastY = y - scrollOffset[1];
                int oldY = getScrollY();
                result = super.onTouchEvent(event);
                // The page's own scroll, measured from scrollY, because super.onTouchEvent does
                // not report it.
                int scrolled = getScrollY() - oldY;
                // Whatever the page could not scroll is offered back to the parent, for example
                // when the page has reached its end.
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, scrollOffset)) {
                    lastY -= scrollOffset[1];
                    nestedOffsetY += scrollOffset[1];
                }
                break;
            default:
                // Up, cancel and every other action end the nested scroll after the web view has
                // handled the event.
                result = super.onTouchEvent(event);
                stopNestedScroll();
                break;
        }
        event.recycle();
        return result;
    }

    /**
     * These nested-scrolling methods all pass straight to the helper, which tracks the parent and
     * the state.
     */
    @Override public void setNestedScrollingEnabled(boolean enabled) { childHelper.setNestedScrollingEnabled(enabled); }
    @Override public boolean isNestedScrollingEnabled() { return childHelper.isNestedScrollingEnabled(); }
    @Override public boolean startNestedScroll(int axes) { return childHelper.startNestedScroll(axes); }
    @Override public void stopNestedScroll() { childHelper.stopNestedScroll(); }
    @Override public boolean hasNestedScrollingParent() { return childHelper.hasNestedScrollingParent(); }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /** The page client that measures the page when it has finished loading. */
    public static class PageFinishedClient extends ThWebView.WebViewClientHandler {
        /**
         * Set it as the web view's client so that heights are refreshed after every page load.
         */
        public PageFinishedClient(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only a NestedWebView is measured; other web views using this client just get the
            // base handling.
            if (view instanceof NestedWebView) ((NestedWebView) view).updateContentHeight();
        }
    }
}
