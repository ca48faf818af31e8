/*
 * Holds a title and an item list, neither of which can be reassigned. equals is not overridden, so
 * the adapter's indexOf lookups match only the same instance.
 */
package expandablemodel;

import java.util.List;

/**
 * A group of an expandable list: the title of its header row and the items of its child rows.
 */
public class ExpandableGroup<T> {
    public final String title;
    public final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        // A null item list counts as zero here.
        return items == null ? 0 : items.size();
    }

    @Override
    public String toString() {
        return "ExpandableGroup{title='" + title + "', items=" + items + '}';
    }
}
