/*
 * Models an app's list row as a type-0 Item with its own entries list, and gives its package name
 * to an image-loading transform through PackageNameProvider.
 */
package app.model;

import glide.transform.PackageNameProvider;

import encoding.StringEncodings;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Item of type 0 keyed by package name; equals, hashCode and updateDiskCacheKey all depend only on
 * packageName.
 */
public final class AppItem extends Item implements PackageNameProvider {
    public ArrayList            entries;
    public final String         packageName;

    public AppItem(String packageName) {
        super(0);

        this.packageName    = packageName;
        this.entries        = new ArrayList();
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AppItem)) {
            return false;
        }

        AppItem other = (AppItem) obj;
        // Two AppItems whose packageName is null compare equal, and Objects.hash gives them the
        // same hash.
        return Objects.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // A null packageName adds nothing to the digest, so every such item contributes the same
        // cache key.
        if (this.packageName != null) {
            digest.update(this.packageName.getBytes(StringEncodings.CHARSET));
        }
    }
}
