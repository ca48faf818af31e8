/*
 * Toggles the activity's separator view on each scroll. The separator is hidden while the traffic
 * list is empty or its first item is fully in view, and shown otherwise. The listener reads the
 * activity's adapter and separator fields directly, so both need to be set before scrolling
 * starts.
 */
package ui.networktraffic.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final NetworkTrafficMainActivity activity;
    public final LinearLayoutManager layoutManager;

    public ScrollVisibilityListener(NetworkTrafficMainActivity networkTrafficMainActivity,
            LinearLayoutManager linearLayoutManager) {
        this.activity = networkTrafficMainActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With no items the separator is hidden; 8 is View.GONE.
        if (this.activity.trafficAdapter.getItemCount() == 0) {
            this.activity.separatorView.setVisibility(8);
            return;
        }
        // The separator is hidden only while the first item is completely visible.
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        // The first completely visible item across all children.
        int firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // NO_POSITION means no item is fully visible, as with one row taller than the list, and
        // the separator then shows; 0 is View.VISIBLE. A first fully visible position of 2 shows
        // it, and position 0 hides it.
        if (firstVisible == RecyclerView.NO_POSITION || firstVisible != 0) {
            this.activity.separatorView.setVisibility(0);
        } else {
            this.activity.separatorView.setVisibility(8);
        }
    }
}
