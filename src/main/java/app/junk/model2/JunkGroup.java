package app.junk.model2;

import app.model.Item;

import expandablemodel.ExpandableGroup;

import java.util.ArrayList;

public final class JunkGroup extends ExpandableGroup<Item> {
    public final int groupId;
    public final boolean hasSystemItems;
    public final ArrayList<Item> items;
    public long totalSize = 0L;

    /**
     * A null collection throws in the ArrayList copy constructor.
     */
    public JunkGroup(int groupId, String name, ArrayList<Item> collection) {
        // The group is handed the whole collection, disabled items included.
        super(name, collection);
        this.groupId = groupId;
        // When any item is disabled, the group is marked as holding system items.
        boolean hasDisabled = (collection != null && collection.stream().anyMatch(t -> t.disabled));
        this.hasSystemItems = hasDisabled;
        this.items = new ArrayList<>(collection);
    }
}
