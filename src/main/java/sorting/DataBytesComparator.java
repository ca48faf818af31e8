/*
 * Sorts PackageItem entries by dataBytes, largest first.
 */
package sorting;

import java.util.Comparator;

import app.junk.model.PackageItem;

/**
 * Orders apps in the network traffic list by data bytes, largest first. The case number is its
 * caller's.
 */
public final class DataBytesComparator implements Comparator<PackageItem> {
    public final int which;

    public DataBytesComparator(int which) {
        this.which = which;
    }

    @Override
    public int compare(PackageItem a, PackageItem b) {
        // Long.compare with b first gives descending order without overflow from subtraction.
        return Long.compare(b.dataBytes, a.dataBytes);
    }
}
