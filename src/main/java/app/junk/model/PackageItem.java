package app.junk.model;

import java.security.MessageDigest;
import java.util.List;

import encoding.StringEncodings;
import glide.transform.PackageNameProvider;

/**
 * Package record whose identity for image caching is its first package name.
 */
public final class PackageItem implements PackageNameProvider {
    public final int sortKey;
    public boolean isSystem;
    public boolean isEnabled;
    public int uid;
    public long cacheBytes;
    public long dataBytes;
    public long codeBytes;

    public int targetSdk;
    public int versionCode;
    public List<String> signatureList;
    public List<String> packageNames;
    /** The apps' labels, in the order of packageNames. */
    public List<String> appNames;
    /** Shares of the list's cache, data and total bytes, in percent. */
    public int cachePercent;
    public int dataPercent;
    public int totalPercent;
    /** Whether the traffic list offers a stop button; stoppableChecked once it was worked out. */
    public boolean stoppable;
    public boolean stoppableChecked;

    public PackageItem(int i) {
        this.sortKey = i;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the first package name feeds the digest; with no names nothing is written, so such
        // items share one cache key.
        if (this.packageNames != null && !this.packageNames.isEmpty()) {
            messageDigest.update(this.packageNames.get(0).getBytes(StringEncodings.CHARSET));
        }
    }

    @Override
    public final String getPackageName() {
        if (packageNames != null && !this.packageNames.isEmpty()) {
            return this.packageNames.get(0);
        } else {
            // An empty string stands for a record with no package names.
            return "";
        }
    }
}
