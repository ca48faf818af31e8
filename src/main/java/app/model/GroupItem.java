/*
 * A type-1 Item that holds a mutable list of child items, empty when constructed.
 */
package app.model;

import java.util.ArrayList;

public final class GroupItem extends Item {
    public ArrayList    items;

    public GroupItem() {
        super(1);

        this.items = new ArrayList();
    }
}
