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
     * A null collection reaches the else branch and throws in the ArrayList copy constructor.
     */
    public JunkGroup(int groupId, String name, ArrayList<Item> collection) {
        // A group holding any disabled item is handed an empty list.
        super(name,
                (collection != null && collection.stream().anyMatch(t -> t.disabled)) ? new ArrayList<Item>()
                        : collection);
        this.groupId = groupId;
        // When any item is disabled, items stays null and the superclass receives an empty list.
        boolean hasDisabled = (collection != null && collection.stream().anyMatch(t -> t.disabled));
        this.hasSystemItems = hasDisabled;
        if (hasDisabled) {
            this.items = null;
        } else {
            this.items = new ArrayList<>(collection);
        }
    }
}
