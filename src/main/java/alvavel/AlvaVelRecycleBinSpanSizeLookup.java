/*
 * Sets the column widths for the recycle-bin grid: items of view type 2 span the full row, and all
 * others take one column.
 */
package alvavel;

import androidx.recyclerview.widget.GridLayoutManager;

import ora.lib.alvavel.ui.activity.AlvaVelRecycleBinActivity;

public final class AlvaVelRecycleBinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AlvaVelRecycleBinActivity activity;

    public AlvaVelRecycleBinSpanSizeLookup(AlvaVelRecycleBinActivity alvaVelRecycleBinActivity) {
        activity = alvaVelRecycleBinActivity;
    }

    @Override
    public int getSpanSize(int i) {
        AlvaVelRecycleBinActivity recycleBinActivity = activity;
        // The span count is read from the layout manager on each call, so a change in the number
        // of columns takes effect.
        boolean isFullSpanItem = recycleBinActivity.photoAdapter.getItemViewType(i) == 2;
        return isFullSpanItem ? recycleBinActivity.layoutManager.getSpanCount() : 1;
    }
}
