package app.cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import app.text.StringEncodings;
import glide.transform.PackageNameProvider;

/**
 * Cache key carrying a timestamp; its disk digest uses only the package name, so the timestamp
 * never changes the disk entry.
 */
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
            messageDigest.update(str.getBytes(StringEncodings.CHARSET));
        }
    }

    @Override
    public final String getPackageName() {
        return packageName;
    }

    /**
     * Diff callback: the first check compares whole keys, the second only package names.
     */
    public static final class TimedKeyDiffCallback extends androidx.recyclerview.widget.q_2.e_2 {
        @Override
        public final boolean a(Object first, Object second) {
            return ((TimedCacheKey) first).equals((TimedCacheKey) second);
        }

        @Override
        public final boolean b(Object first, Object second) {
            return Objects.equals(((TimedCacheKey) first).packageName, ((TimedCacheKey) second).packageName);
        }
    }
}
