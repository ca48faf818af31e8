/*
 * Holds an app's package name together with a display order, a label and a sort key, and orders
 * such entries. Equality and hash code use only the package name, and updateDiskCacheKey feeds the
 * same name into a message digest as a cache key.
 */
package sortkey;

import java.security.MessageDigest;

import encoding.StringEncodings;

import glide.transform.PackageNameProvider;

public final class PackageSortKey implements Comparable, PackageNameProvider {
    public final String packageName;

    public int order;
    public String label;
    public String sortKey;
    /** 1 intercepts the app's notifications, 0 lets them through (notification_clean_config). */
    public int interceptType;

    public PackageSortKey(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final int compareTo(Object o) {
        PackageSortKey packageSortKey = (PackageSortKey) o;
        // A higher order comes first. Orders 2 and 1 compare as 1, which is negated to -1, so the
        // entry with order 2 sorts earlier.
        int i = Integer.compare(this.order, packageSortKey.order);
        if (i != 0) {
            return -i;
        }

        String key1 = sortKey;
        // Ties fall back to sortKey, then label, then packageName, compared as strings in
        // ascending order.
        if (key1 == null && (key1 = label) == null) {
            key1 = packageName;
        }

        String key2 = packageSortKey.sortKey;
        if (key2 == null && (key2 = packageSortKey.label) == null) {
            key2 = packageSortKey.packageName;
        }

        return key1.compareTo(key2);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof PackageSortKey)) {
            return false;
        }
        String packageName2 = ((PackageSortKey) o).packageName;
        return packageName.equals(packageName2);
    }

    @Override
    public final String getPackageName() {
        return packageName;
    }

    @Override
    public final int hashCode() {
        return packageName.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        String s = packageName;
        // A null package name adds nothing to the digest.
        if (s != null) {
            messageDigest.update(s.getBytes(StringEncodings.CHARSET));
        }
    }
}
