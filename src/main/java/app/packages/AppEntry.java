/*
 * Holds one installed app's package name, a lazily loaded label, a sort key and a priority flag.
 * loadLabel must run first so that compareTo can use the label instead of the package name.
 * compareTo puts prioritized entries first. equals and hashCode use only the package name and the
 * flag. updateDiskCacheKey feeds the package name into an image-cache digest.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

import logging.Logger;

import encoding.StringEncodings;
import app.foreground.StringUtils;
import sorting.SortKeyUtils;
import glide.transform.PackageNameProvider;

/**
 * An app entry that sorts prioritized apps first, then by label.
 */
public final class AppEntry implements Comparable, PackageNameProvider {

    public String packageName;
    public String label;
    public boolean prioritized;

    /**
     * Used only by loadLabel, to warn when the package cannot be found.
     */
    public static final Logger logger = Logger.create(AppEntry.class);

    /**
     * Used to create a better data model.
     *
     * @param packageName underlying app
     * @param prioritized is or is not prioritized
     */
    public AppEntry(String packageName, boolean prioritized) {
        this.packageName = packageName;
        this.prioritized = prioritized;
    }

    public AppEntry() {
    }

    //interface PackageNameProvider
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        if (packageName != null) {
            // Only the package name bytes go into the digest, so entries for the same package give
            // the same key whatever their priority or label.
            byte[] data = packageName.getBytes(StringEncodings.CHARSET); messageDigest.update(data);
        }
    }

    //Lazy load app label
    public void loadLabel(Context context) {

        // A label already loaded is kept, so repeated calls do not query PackageManager again.
        if (label != null) {
            return;
        }

        PackageManager packageManager = context.getPackageManager();

        ApplicationInfo applicationInfo;

        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            logger.warn(null, e);
            // On a missing package the label stays null, so a later call tries again and compareTo
            // falls back to the package name.
            return;
        }
        label = packageManager.getApplicationLabel(applicationInfo).toString();
        // An empty label leaves sortKey null, and compareTo then compares the empty label itself.
        if (!TextUtils.isEmpty(label)) {
            sortKey = SortKeyUtils.toSortKey(label);
        }

    }

    @Override
    public int compareTo(Object o) {

        AppEntry that = (AppEntry) o;

        // The arguments are reversed, so a prioritized entry sorts first: this true and that false
        // gives compare(false, true) = -1.
        int which = Boolean.compare(that.prioritized, prioritized);

        if (which == 0) {
            //sortKey => label -> packageName
            String ki = (sortKey != null) ? sortKey : (label != null ? label : packageName);
            String koi = (that.sortKey != null) ? that.sortKey : (that.label != null ? that.label : that.packageName);
            which = ki.compareTo(koi);
        }

        return which;
    }

    @Override
    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        AppEntry that = (AppEntry) object;

        // Label and sortKey are ignored, so entries for the same package with different priority
        // are not equal.
        return prioritized == that.prioritized && Objects.equals(packageName, that.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, prioritized);
    }

    /**
     * @see PackageNameProvider#getPackageName()
     */
    @Override
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Null until loadLabel finds a non-empty label.
     */
    public String sortKey; // sort key derived from the label

}
