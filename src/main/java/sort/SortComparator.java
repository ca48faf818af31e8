/*
 * Selects one of four comparison rules by kind and casts both items to the type that rule expects.
 * An item of the wrong type throws ClassCastException, and an unlisted kind throws
 * IllegalArgumentException.
 */
package sort;

import com.github.mikephil.charting.data.BarEntry;

import java.util.Comparator;

import app.cache.key.VersionedCacheKey;
import gallery.model.ImageModel;
import usage.AppUsageItem;

/**
 * The app's list orders; kind selects the order and the type of the items compared.
 * Kind 9: apps by foreground launch count (VersionedCacheKey.width), most first.
 * Kind 10: chart entries by x, ascending.
 * Kind 16: images newest first by date taken, the higher id first on a tie.
 * Kind 17: app usage items by foreground time, longest first.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 9:
                // Passing o2 first reverses the order, so larger values come first.
                return Integer.compare(((VersionedCacheKey) o2).width, ((VersionedCacheKey) o1).width);
            case 10:
                // Float.compare gives a total order: -0.0 sorts before 0.0, and NaN sorts after
                // every number.
                return Float.compare(((BarEntry) o1).x, ((BarEntry) o2).x);
            case 16: {
                ImageModel a = (ImageModel) o1;
                ImageModel b = (ImageModel) o2;
                // Example: images dated 5 and 9 sort 9 first; two dated 7 with ids 3 and 4 sort id
                // 4 first.
                int byDate = Long.compare(b.dateTaken, a.dateTaken);
                return byDate != 0 ? byDate : Long.compare(b.id, a.id);
            }
            case 17:
                // Long.compare avoids the overflow that subtracting two large times could cause.
                return Long.compare(((AppUsageItem) o2).foregroundTime, ((AppUsageItem) o1).foregroundTime);
            default:
                throw new IllegalArgumentException("unknown sort kind " + kind);
        }
    }
}
