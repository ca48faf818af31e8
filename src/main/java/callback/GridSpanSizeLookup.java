/*
 * Gives every grid position a span of one, so each photo fills a single column whatever span count
 * the layout manager uses.
 */
package callback;

import androidx.recyclerview.widget.GridLayoutManager;

import ora.lib.alvavel.ui.activity.PhotoRecycleBinActivity;

/**
 * Span sizes of the recycle-bin photo grid: every photo takes one column.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PhotoRecycleBinActivity activity;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(PhotoRecycleBinActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // position is ignored. With a span count of 3, every row holds three photos.
        return 1;
    }
}
