/*
 * Sizes grid cells: items of view type 2 span the whole row and all others take one cell, read
 * from the activity's adapter and layout manager on each call, e.g. 4 spans versus 1 when the
 * count is 4.
 */
package ora.screenshot.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;

public final class RecycleBinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ScreenshotRecycleBinActivity activity;

    public RecycleBinSpanSizeLookup(ScreenshotRecycleBinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        ScreenshotRecycleBinActivity activity = this.activity;
        return activity.adapter.getItemViewType(position) == 2 ? activity.layoutManager.getSpanCount() : 1;
    }
}
