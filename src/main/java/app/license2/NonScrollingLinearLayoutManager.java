package app.license2;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager for which r() always returns false.
 */
public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean r() {
        return false;
    }

    public NonScrollingLinearLayoutManager(final int n) {
        super(n);
    }
}
