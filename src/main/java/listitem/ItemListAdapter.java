package listitem;

import android.view.ViewGroup;

import java.util.List;

/**
 * The rows of a ThinkList. The app lock's Advanced list sets enabled false, and its one row, Disguise,
 * must still open: the flag leaves the rows as they are.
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
        item.updateView();
        return item;
    }
}
