/*
 * Returns list rows straight from the item list and restyles each one on every request, so a
 * change to enabled shows the next time the rows are drawn.
 */
package listitem;

import android.view.ViewGroup;

import java.util.List;

/**
 * The rows of a ThinkList. enabled false greys out and disables every row, as while a feature is
 * turned off.
 */
public class ItemListAdapter {
    public final List<? extends DebugItem> items;
    public boolean enabled = true;

    public ItemListAdapter(List<? extends DebugItem> items) {
        this.items = items;
    }

    /** The row at position, brought up to date for the list. */
    public DebugItem createItemView(int position, ViewGroup parent) {
        DebugItem item = items.get(position);
        item.setEnabled(enabled);
        // Disabled rows are drawn at half opacity, and updateView runs only after the state is set
        // so the row reflects it.
        item.setAlpha(enabled ? 1f : 0.5f);
        item.updateView();
        return item;
    }
}
