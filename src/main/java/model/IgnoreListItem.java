/*
 * An ignore-list entry keyed by package name; equality, hash and sort order all fall back to that
 * name.
 */
package model;

import androidx.annotation.NonNull;

/**
 * An app on the antivirus ignore list: its package, and its label and sort key once loaded.
 */
public final class IgnoreListItem implements Comparable<IgnoreListItem> {
    public final String packageName;
    public String label;
    public String sortKey;

    public IgnoreListItem(String packageName) {
        this.packageName = packageName;
    }

    /** By sort key (the label until a sort key is made), then package name; unnamed items last. */
    @Override
    public int compareTo(@NonNull IgnoreListItem other) {
        String key = sortKey != null ? sortKey : label;
        String otherKey = other.sortKey != null ? other.sortKey : other.label;
        // When one key is missing, the item with a key sorts first, so "Alpha" against an
        // unlabeled item gives -1; when neither has a key, the package names decide.
        if (key == null || otherKey == null) {
            if (key != null) {
                return -1;
            }
            if (otherKey != null) {
                return 1;
            }
            return packageName.compareTo(other.packageName);
        }
        int result = key.compareTo(otherKey);
        // Ties on the key fall to the package name, so compareTo gives 0 only for equal packages
        // and agrees with equals.
        return result != 0 ? result : packageName.compareTo(other.packageName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IgnoreListItem && packageName.equals(((IgnoreListItem) other).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
