/*
 * Listens to the app list's scrolling and, after each scroll step, sets the activity's separator
 * visibility from the position of the first fully visible item.
 */
package trafficui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * Shows the separator above the app list once the list is scrolled away from its first item.
 */
public final class AppListScrollListener extends RecyclerView.OnScrollListener {
    public final NetworkTrafficMainActivity activity;
    public final LinearLayoutManager layoutManager;

    public AppListScrollListener(NetworkTrafficMainActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Does nothing when the activity has no separator view.
        if (activity.separatorView != null) {
            // The method returns -1 when no item is fully visible, for example with an empty list,
            // and <= 0 counts that as the top, like position 0.
            boolean atTop = layoutManager.findFirstCompletelyVisibleItemPosition() <= 0;
            // INVISIBLE keeps the separator's space, so the list does not jump when it appears.
            activity.separatorView.setVisibility(atTop ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
