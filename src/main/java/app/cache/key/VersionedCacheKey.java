/*
 * A key carrying a cache id, a package name, a width and a height, plus two boolean flags that
 * start false and are never set here. Only the package name's bytes go into the disk cache digest,
 * so keys that differ only in id or size produce the same digest. DiffCallback matches items by
 * package name and compares contents with equals.
 */
package app.cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import encoding.StringEncodings;
import glide.transform.PackageNameProvider;

public final class VersionedCacheKey implements PackageNameProvider {

    public final String cacheId;
    public final String packageName;
    public final int height;
    public final int width;
    public boolean stoppableChecked;
    public boolean stoppable;

    public VersionedCacheKey(String cacheId, String packageName, int width, int height) {
        this.cacheId = cacheId;
        this.packageName = packageName;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        String str = packageName;
        if (str != null) {
            // Skipped when the package name is null, so such keys add no bytes and all hash alike.
            messageDigest.update(str.getBytes(StringEncodings.CHARSET));
        }
    }

    @Override
    public final String getPackageName() {
        return packageName;
    }

    public static final class DiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
        @Override
        public final boolean areContentsTheSame(Object first, Object second) {
            // No equals override exists in this class, so two separately built keys with the same
            // fields are reported as different contents.
            return ((VersionedCacheKey) first).equals((VersionedCacheKey) second);
        }

        @Override
        public final boolean areItemsTheSame(Object first, Object second) {
            // Identity for list diffing is the package name alone; two null names count as the
            // same item.
            return Objects.equals(((VersionedCacheKey) first).packageName, ((VersionedCacheKey) second).packageName);
        }
    }
}
