/*
 * compare never reads kind, so every instance orders the same way: descending by width plus
 * height.
 */
package rank;

import java.util.Comparator;

import app.cache.key.VersionedCacheKey;

/**
 * Orders recent app launch rows; {@code kind} 13 puts the apps with the most launches in all
 * (foreground count in width plus background count in height) first.
 */
public final class RankComparator implements Comparator<VersionedCacheKey> {
    public final int kind;

    public RankComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(VersionedCacheKey a, VersionedCacheKey b) {
        // b is compared against a to reverse the order, so sums of 9 and 5 put the 9 first; equal
        // sums give 0.
        return Integer.compare(b.width + b.height, a.width + a.height);
    }
}
