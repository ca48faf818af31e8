package app.license2;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager that never scrolls vertically itself (its list sits in a scrolling page).
 */
public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public NonScrollingLinearLayoutManager(final int n) {
        // The layout manager keeps no context; only the orientation matters.
        super(null, n, false);
    }
}
