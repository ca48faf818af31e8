package selmemex.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager whose overridden method always returns false, disabling the scrolling it
 * reports.
 */
public final class NonScrollableLinearLayoutManager extends LinearLayoutManager {

    public NonScrollableLinearLayoutManager(int orientation) {
        super(orientation);
    }

    @Override
    public final boolean r() {
        return false;
    }

}
