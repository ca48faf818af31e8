/*
 * Section of a sectioned adapter identified by key; its item count is the list size, and getItem
 * returns null for any index outside 0 to size minus one.
 */
package app.tabs;

import java.util.ArrayList;

import app.recycler.SectionedAdapter;

public final class TabList implements SectionedAdapter.Section {

    public final long key;
    public final ArrayList items;

    public TabList(long key) {
        this.key = key;
        this.items = new ArrayList<>();
    }

    public final DownloadItem getItem(int i) {
        return i < 0 || i >= this.items.size() ? null : (DownloadItem) this.items.get(i);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
