/*
 * Linear layout manager of the given orientation that always refuses vertical scrolling.
 */
package app.ui.click;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public NonScrollingLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
