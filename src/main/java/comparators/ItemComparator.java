/*
 * The comparator is picked by kind at construction. Each compare casts both arguments to the type
 * that kind expects, so a list must hold only that type.
 */
package comparators;

import java.util.Comparator;

import app.model.Item;
import gallery.GeoPhoto;

/**
 * Orders of the app's scanned item lists; kind selects the order and the type of the items
 * compared. Kind 9: junk items by size (their counter), largest first. Kind 10: photos by the
 * date they were taken, newest first.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 9:
                // The arguments are swapped so larger counters sort first: counters 5 and 9 give
                // Long.compare(9, 5) > 0, putting 9 ahead.
                return Long.compare(((Item) o2).counter.get(), ((Item) o1).counter.get());
            case 10:
                return Long.compare(((GeoPhoto) o2).dateTaken, ((GeoPhoto) o1).dateTaken);
            default:
                // Any other kind fails on the first comparison, not at construction.
                throw new IllegalArgumentException("unknown sort kind " + kind);
        }
    }
}
