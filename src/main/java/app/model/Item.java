/*
 * Base list row whose numeric type is fixed by each subclass (AppItem 0, GroupItem 1, PackageItem
 * 2, KeyItem 3, SetItem 4), plus mutable display fields.
 */
package app.model;

import java.util.concurrent.atomic.AtomicLong;

public class Item {
    public final int type;
    public String label;
    public final AtomicLong  counter;
    public boolean selected;
    public String path;
    public String name;
    public String size;

    public boolean disabled = false;
    public boolean hidden = false;

    public Item(int type) {
        this.type   = type;
        this.counter = new AtomicLong(0);
    }
}
