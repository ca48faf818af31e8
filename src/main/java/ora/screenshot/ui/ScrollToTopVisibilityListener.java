/*
 * Shows the given view once the list is scrolled more than 20 dp from its top and hides it
 * otherwise, checked on every scroll event.
 */
package ora.screenshot.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.foreground.DimensionUtils;

public final class ScrollToTopVisibilityListener extends RecyclerView.OnScrollListener {
    public final View view;

    public ScrollToTopVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The total offset is used rather than dy, so the result does not depend on how the list
        // got there.
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        int threshold = DimensionUtils.dpToPx(20.0f);
        View view = this.view;
        if (computeVerticalScrollOffset > threshold) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the hidden view takes no layout space.
            view.setVisibility(0);
        } else {
            view.setVisibility(8);
        }
    }
}
