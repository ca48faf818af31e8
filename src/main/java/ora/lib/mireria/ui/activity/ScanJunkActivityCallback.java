/*
 * Recomputes the selected size on each selection change by summing every item's counter, and
 * passes it to updateCleanButton; an empty selection gives 0 and the zero-size button state.
 */
package ora.lib.mireria.ui.activity;

import java.util.HashSet;

import app.mireria.ui.MireRiaAdapter;

import app.model.Item;

public final class ScanJunkActivityCallback implements MireRiaAdapter.SelectionListener {
    public final ScanJunkActivity activity;

    public ScanJunkActivityCallback(ScanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(HashSet selection) {
        long size = 0;
        for (Item item : (HashSet<Item>) selection) {
            size += item.counter.get();
        }
        activity.updateCleanButton(size);
    }
}
