/*
 * On every scroll event, shows the divider while the list can still scroll up (it is not at its
 * top) and hides it otherwise.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the divider under the title bar only while the list is scrolled away from its top.
 */
public final class ToTopScrollListener extends RecyclerView.OnScrollListener {
    public final View divider;

    public ToTopScrollListener(View divider) {
        this.divider = divider;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // INVISIBLE keeps the divider's space in the layout, so the title bar does not shift when
        // it toggles.
        divider.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
    }
}
