/*
 * Sorts PackageItem rows by codeBytes, largest first.
 */
package ordering;

import java.util.Comparator;

import app.junk.model.PackageItem;

/**
 * Orders apps in the network traffic list by total bytes, largest first. The case number is its
 * caller's.
 */
public final class TotalBytesComparator implements Comparator<PackageItem> {
    public final int which;

    public TotalBytesComparator(int which) {
        this.which = which;
    }

    @Override
    public int compare(PackageItem a, PackageItem b) {
        // The arguments are swapped for descending order; Long.compare keeps large byte counts
        // from overflowing as a subtraction might.
        return Long.compare(b.codeBytes, a.codeBytes);
    }
}
