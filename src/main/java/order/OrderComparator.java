/*
 * Sorts VersionedCacheKey rows by height, with the largest height first.
 */
package order;

import java.util.Comparator;

import app.cache.key.VersionedCacheKey;

/**
 * Orders recent app launch rows; {@code kind} 10 puts the apps launched most often in the
 * background (height holds that count) first.
 */
public final class OrderComparator implements Comparator<VersionedCacheKey> {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(VersionedCacheKey a, VersionedCacheKey b) {
        // The arguments are swapped to get descending order: heights 3 and 7 put 7 first.
        // Integer.compare cannot overflow the way a subtraction could.
        return Integer.compare(b.height, a.height);
    }
}
