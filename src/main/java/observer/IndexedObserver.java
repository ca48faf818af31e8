/*
 * Lifecycle observer that reacts to a new period value. Kind is read in a switch, but case 23 and
 * default share one branch, so every instance behaves as the launches tab and the target must be a
 * RecentAppLaunchFragment. The presenter is reached through the hosting activity, not held here.
 */
package observer;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.brinelia.RecentAppLaunchFragment;

import presenter.BrowserTabHost;

import recentappcontract.RecentAppPresenter;

import usage.DurationLabels;

/**
 * Observer of a recent apps period; {@code kind} 23 is the launches tab: it names the chosen
 * period in the header and loads the launches of that period, since setting the period does not
 * reload them.
 */
public final class IndexedObserver implements Observer<Integer> {
    public final int kind;
    public final Object target;
    public final TextView label;

    public IndexedObserver(int kind, Object target, TextView label) {
        this.kind = kind;
        this.target = target;
        this.label = label;
    }

    @Override
    public final void onChanged(Integer period) {
        switch (kind) {
            case 23:
            default:
                RecentAppLaunchFragment fragment = (RecentAppLaunchFragment) target;
                // Null period values are ignored, so neither the label nor the list changes.
                if (period == null) {
                    return;
                }
                // The label is updated first, so it shows the new period even when no load can
                // start below.
                label.setText(DurationLabels.getLabel(period, label.getContext()));
                FragmentActivity activity = fragment.getActivity();
                // The load only starts when the host is a BrowserTabHost whose current presenter
                // is a RecentAppPresenter; otherwise the loading view is left as it was.
                if (activity instanceof BrowserTabHost
                        && ((BrowserTabHost) activity).presenterProvider.getPresenter() instanceof RecentAppPresenter) {
                    // The loading view is shown before the load is requested.
                    fragment.loadingView.setVisibility(View.VISIBLE);
                    ((RecentAppPresenter) ((BrowserTabHost) activity).presenterProvider.getPresenter()).loadLaunches();
                }
                return;
        }
    }
}
