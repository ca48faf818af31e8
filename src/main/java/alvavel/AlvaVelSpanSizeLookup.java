/*
 * Sets the column widths for the AlvaVel main grid, the inverse of the recycle-bin rule. Only
 * items of type 2, looked up in the sectioned item list, take one column; every other type spans
 * the full row.
 */
package alvavel;

import androidx.recyclerview.widget.GridLayoutManager;

import app.recycler.SectionedAdapter;

import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;

public final class AlvaVelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AlvaVelMainActivity activity;

    public AlvaVelSpanSizeLookup(AlvaVelMainActivity alvaVelMainActivity) {
        activity = alvaVelMainActivity;
    }

    @Override
    public int getSpanSize(int i) {
        AlvaVelMainActivity mainActivity = activity;
        boolean isPhotoItem = SectionedAdapter.SectionUtils.getItemType(i, mainActivity.photoAdapter.items) == 2;
        return isPhotoItem ? 1 : mainActivity.layoutManager.getSpanCount();
    }
}
