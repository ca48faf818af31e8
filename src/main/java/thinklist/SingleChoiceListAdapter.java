/*
 * Builds rows through the base adapter and then marks each created CheckedTextListItem checked
 * only if its position equals selectedIndex. The flag is applied only when a row is created, so
 * changing selectedIndex does not affect rows that already exist.
 */
package thinklist;

import android.view.ViewGroup;

import java.util.List;

import listitem.DebugItem;
import listitem.ItemListAdapter;

/**
 * The rows of a single-choice ThinkList: the row at selectedIndex is shown checked, the others
 * not.
 */
public class SingleChoiceListAdapter extends ItemListAdapter {
    /**
     * Defaults to 0, so the first row shows as checked until the index is set.
     */
    public int selectedIndex;

    public SingleChoiceListAdapter(List<? extends DebugItem> items) {
        super(items);
    }

    @Override
    public DebugItem createItemView(int position, ViewGroup parent) {
        DebugItem item = super.createItemView(position, parent);
        // Rows of any other item type are returned as the base adapter created them.
        if (item instanceof CheckedTextListItem) {
            ((CheckedTextListItem) item).setChecked(position == selectedIndex);
        }
        return item;
    }
}
