/*
 * Sizes grid cells for the recycle bin list by asking the activity's adapter for each position's
 * view type, then returning either one span or the layout manager's full span count.
 */
package app.cleaner.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;

public final class RecycleBinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FileRecycleBinActivity activity;
    public final GridLayoutManager layoutManager;

    public RecycleBinSpanSizeLookup(FileRecycleBinActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // Items of view type 2 fill the whole row, all others take a single span.
        try {
            if (activity.adapter.getItemViewType(position) != 2) {
                return 1;
            }
        } catch (Exception e) {
            return 1;
        }
        return this.layoutManager.getSpanCount();
    }
}
