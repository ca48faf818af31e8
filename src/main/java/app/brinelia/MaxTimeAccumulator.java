/*
 * Reduce step that keeps the largest TimedCacheKey timestamp seen; the running value must be a
 * Long.
 */
package app.brinelia;

import java.util.function.BiFunction;

import app.cache.key.TimedCacheKey;

public final class MaxTimeAccumulator implements BiFunction {
    @Override
    public final Object apply(Object l, Object key) {
        return Math.max(((Long) l).longValue(), ((TimedCacheKey) key).timestamp);
    }
}
