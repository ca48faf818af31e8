package app.photomap;

import androidx.recyclerview.widget.GridLayoutManager;

import ora.lib.garvevel.ui.activity.GarveVelMainActivity;

/**
 * @brief Span size lookup for the photo grid.
 */
public final class PhotoGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final GarveVelMainActivity activity;
    public final GridLayoutManager layoutManager;

    /**
     * @brief Creates span lookup for photo grid.
     */
    public PhotoGridSpanLookup(GarveVelMainActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    /**
     * The full row uses the layout manager's current span count. That makes non-type-2
     * items, presumably headers, fill the whole row.
     */
    @Override
    public int getSpanSize(int position) {
        GarveVelMainActivity activity = this.activity;
        // Items of view type 2 take one span, all others the full row.
        boolean isType2 = activity.adapter.getItemViewType(position) == 2;
        return isType2 ? 1 : this.layoutManager.getSpanCount();
    }
}
