/*
 * Given the presenter, attaches observers to its screen-time period, screen-time items and app
 * usage items. Each observer is bound to the fragment's view lifecycle, so it stops when the view
 * is destroyed.
 */
package app.brinelia;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.core.util.Consumer;
import app.callback2.CompositeHandler;
import stats.StatsObserver;
import recentappcontract.RecentAppPresenter;

public final class LaunchStatsObserver implements Consumer {
    public final RecentAppScreenFragment fragment;
    public final TextView label;

    public LaunchStatsObserver(RecentAppScreenFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final void accept(Object obj) {
        RecentAppPresenter viewModel = (RecentAppPresenter) obj;
        Fragment fragment = this.fragment;
        // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
        // this must run while the view exists; it is reached from onViewCreated.
        viewModel.getScreenTimePeriod().observe(fragment.getViewLifecycleOwner(), new CompositeHandler(18, fragment, this.label));
        viewModel.getScreenTimeItems().observe(fragment.getViewLifecycleOwner(), new io.bidmachine.media3.exoplayer.source.i_2(fragment, 17));
        viewModel.getAppUsageItems().observe(fragment.getViewLifecycleOwner(), new StatsObserver(fragment, 1));
    }
}
