/*
 * Splits a set of items into per-type sets held in a SparseArray keyed by each item's type field;
 * for example, items of types 1, 1 and 2 give key 1 with two items and key 2 with one.
 */
package app.junk.model2;

import android.util.SparseArray;

import app.model.Item;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CleanJunkParams {
    public final SparseArray<Set<Item>> itemsByGroup = new SparseArray<Set<Item>>();

    public CleanJunkParams(HashSet<Item> hashSet) {
        if (!hashSet.isEmpty()) {
            Iterator<Item> it = hashSet.iterator();
            while (it.hasNext()) {
                Item item = it.next();
                int type = item.type;
                Set<Item> itemsByType = this.itemsByGroup.get(type);
                // The first item of a type creates its set; SparseArray's append also accepts keys
                // that arrive out of order.
                if (itemsByType == null) {
                    itemsByType = new HashSet<Item>();
                    this.itemsByGroup.append(type, itemsByType);
                }
                if (!itemsByType.contains(item)) {
                    item.counter.get();
                }
                itemsByType.add(item);
            }
        }
    }
}
