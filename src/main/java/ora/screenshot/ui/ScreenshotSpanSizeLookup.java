/*
 * Sizes grid cells for the activity's list: view type 2 takes one span and every other type fills
 * the row, e.g. all 3 spans when the span count is 3.
 */
package ora.screenshot.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;

public final class ScreenshotSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ScreenshotMainActivity activity;

    public ScreenshotSpanSizeLookup(ScreenshotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        ScreenshotMainActivity activity = this.activity;
        return activity.adapter.getItemViewType(position) == 2 ? 1 : activity.layoutManager.getSpanCount();
    }
}
