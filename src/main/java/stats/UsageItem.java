/*
 * Holds mutable usage figures for one app and supplies Glide with its package name and disk cache
 * key. Equality and hashing use the package name alone, so two entries for the same app count as
 * one in sets and maps whatever their times.
 */
package stats;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import glide.transform.PackageNameProvider;

/**
 * One app's screen time in the app usage lists: its label, when it was last used and how long it
 * was used in the period (ms). Its icon is loaded by package name.
 */
public final class UsageItem implements PackageNameProvider {
    public String packageName;
    public String appName;
    public long lastUsedTime;
    public long totalTime;

    public UsageItem(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // A null package name adds nothing to the digest, so such items do not vary the key.
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public boolean equals(Object o) {
        // Only packageName is compared; times and labels are ignored.
        return o instanceof UsageItem && java.util.Objects.equals(packageName, ((UsageItem) o).packageName);
    }

    @Override
    public int hashCode() {
        // Matches equals, and gives 0 for a null name; changing packageName while the item sits in
        // a hash set or map strands the entry under its old hash.
        return java.util.Objects.hashCode(packageName);
    }
}
