/*
 * A LinearLayoutManager without reversed layout that reports vertical scrolling as unavailable, so
 * its RecyclerView never scrolls vertically.
 */
package selmemex.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollableLinearLayoutManager extends LinearLayoutManager {

    public NonScrollableLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

}
