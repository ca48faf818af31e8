/*
 * Compares two apps by their cacheBytes alone, for sorting a list.
 */
package imageload;

import java.util.Comparator;

import app.junk.model.PackageItem;

/**
 * Orders apps in the network traffic list by cache bytes, largest first. The case number is its
 * caller's.
 */
public final class CacheBytesComparator implements Comparator<PackageItem> {
    public final int which;

    public CacheBytesComparator(int which) {
        this.which = which;
    }

    @Override
    public int compare(PackageItem a, PackageItem b) {
        // The arguments are swapped to sort descending: with a at 10 and b at 30, compare gives a
        // positive value, so b comes first. Long.compare avoids the overflow that subtracting the
        // two longs could give.
        return Long.compare(b.cacheBytes, a.cacheBytes);
    }
}
