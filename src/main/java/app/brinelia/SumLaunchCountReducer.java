/*
 * Reduce step that adds each LongRange's end field to a running Long total, which must be seeded
 * with a Long.
 */
package app.brinelia;

import java.util.function.BiFunction;

import app.cache.key.LongRange;

public final class SumLaunchCountReducer implements BiFunction {
    @Override
    public final Object apply(Object totalCount, Object launch) {
        return (Long) totalCount + ((LongRange) launch).end;
    }
}
