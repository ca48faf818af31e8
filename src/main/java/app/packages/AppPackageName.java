/*
 * Wraps a package name with a lazily loaded label, a sort key and a mutable checked flag. It also
 * supplies the package name to an image-cache digest. compareTo orders by sort key, then label,
 * then package name, and has no priority step. Equality and hashing depend only on the package
 * name.
 */
package app.packages;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

import logging.Logger;

import encoding.StringEncodings;
import app.foreground.SystemUtils;
import app.foreground.StringUtils;
import sorting.SortKeyUtils;
import glide.transform.PackageNameProvider;

/**
 * An app identified by its package name, sorted by its label.
 */
public final class AppPackageName implements PackageNameProvider, Comparable {

    /**
     * Not used by equals, hashCode or compareTo.
     */
    public boolean checked = false;
    public final String packageName;

    public String label;
    public String sortKey; // sort key derived from the label

    static {
        Logger.create(AppPackageName.class);
    }

    public AppPackageName(String packageName) {
        this.packageName = packageName;
    }

    // the package name identifies this item in the digest
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        if (packageName != null) {
            byte[] data = packageName.getBytes(StringEncodings.CHARSET); messageDigest.update(data);
        }
    }

    /**
     * @see PackageNameProvider#getPackageName()
     */
    @Override
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * The label is fetched only while it is null. A non-empty result also sets sortKey.
     */
    public void loadLabel(Context context) {
        if (label != null) {
            return;
        }
        label = SystemUtils.getAppLabel(context, packageName);
        if (!TextUtils.isEmpty(label)) {
            sortKey = SortKeyUtils.toSortKey(label);
        }
    }

    @Override
    public int compareTo(Object o) {

        AppPackageName other = (AppPackageName) o;

        // Each side uses the first non-null of sortKey, label and packageName, so items whose
        // labels are not loaded yet sort by package name.
        String ki = (sortKey != null) ? sortKey : (label != null ? label : packageName);
        String koi = (other.sortKey != null) ? other.sortKey : (other.label != null ? other.label : other.packageName);

        return ki.compareTo(koi);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AppPackageName)) {
            return false;
        }

        if (this == object) {
            return true;

        }

        // The other object's hashCode is its package name's hash code, so checked, label and
        // sortKey never affect equality.
        return Objects.hashCode(packageName) == object.hashCode();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }

	@Override
    public String toString() {
        return "PackageName" + ": " + packageName;
    }
}
