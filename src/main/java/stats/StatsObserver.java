/*
 * Rebuilds the screen time tab's bar chart whenever the observed usage list changes, by handing
 * the fragment a new BarChartUpdater built from the fragment and the fresh list.
 */
package stats;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.List;

import app.brinelia.BarChartUpdater;
import app.brinelia.RecentAppScreenFragment;

/**
 * Observer of the screen time tab's app usage ranges; {@code kind} 1 rebuilds the tab's bar chart
 * from each new list.
 */
public final class StatsObserver implements Observer<List> {
    public final RecentAppScreenFragment fragment;
    public final int kind;

    public StatsObserver(Fragment fragment, int kind) {
        // The cast runs at construction, so passing any other fragment type throws
        // ClassCastException there rather than on the first change.
        this.fragment = (RecentAppScreenFragment) fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List usageRanges) {
        switch (kind) {
            case 1:
            default:
                // Every value of kind reaches this call; each change builds a new updater around
                // the list it delivers.
                fragment.observeViewModel(new BarChartUpdater(fragment, usageRanges));
                return;
        }
    }
}
