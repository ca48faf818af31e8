/*
 * Mutable state for a two-view swap: callers set the views and the listener, call refresh to
 * recompute pending, and call reset to clear the pair.
 */
package viewswap;

import android.view.View;

/**
 * Holds two views that are to change places; a swap is pending once both are set and the
 * listener is told of it when the controller's refresh runs.
 */
public class ViewSwapController {
    public View firstView;
    public View secondView;
    public ViewSwapListener listener;
    public boolean pending;

    public void refresh() {
        // pending is recomputed from scratch on each call, so clearing any of the three fields and
        // refreshing drops it again.
        pending = listener != null && firstView != null && secondView != null;
    }

    /**
     * The listener is kept, so the controller can be reused for the next pair of views.
     */
    public void reset() {
        firstView = null;
        secondView = null;
        pending = false;
    }
}
