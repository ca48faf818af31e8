/*
 * A key carrying a cache id, a package name and a mutable timestamp. Its disk cache key is built
 * from the package name's bytes alone, so the id and the timestamp never change it. DiffCallback
 * treats two keys as the same item when their package names match.
 */
package app.cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import encoding.StringEncodings;
import glide.transform.PackageNameProvider;

public final class TimedCacheKey implements PackageNameProvider {
    public final String cacheId;
    public final String packageName;
    public long timestamp;

    public TimedCacheKey(String cacheId, String packageName, long timestamp) {
        this.cacheId = cacheId;
        this.packageName = packageName;
        this.timestamp = timestamp;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        String str = packageName;
        if (str != null) {
            // A null package name adds nothing to the digest, so every key with a null name hashes
            // the same.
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
            // This class does not override equals, so this is reference equality: two separate
            // keys with identical fields count as changed contents.
            return ((TimedCacheKey) first).equals((TimedCacheKey) second);
        }

        @Override
        public final boolean areItemsTheSame(Object first, Object second) {
            // Objects.equals also treats two null package names as equal.
            return Objects.equals(((TimedCacheKey) first).packageName, ((TimedCacheKey) second).packageName);
        }
    }
}
