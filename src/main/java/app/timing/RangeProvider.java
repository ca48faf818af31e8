/*
 * Default methods that ignore their arguments. The two long getters return
 * PackedPointUtils.DEFAULT_LONG, and the two fetch methods directly return a new Duration built
 * from Duration.ZERO without using the continuation.
 */
package app.timing;

import app.units.Duration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.coroutines.FlowContinuation;

import app.geometry.PackedPointUtils;

public interface RangeProvider {
    default long getDefaultLong(int type, long value) {
        int mode = PackedPointUtils.MODE;
        return PackedPointUtils.DEFAULT_LONG;
    }

    default long getDefaultLongRange(int type, long first, long second) {
        int mode = PackedPointUtils.MODE;
        return PackedPointUtils.DEFAULT_LONG;
    }

    @Nullable
    default Object fetchTimeRange(long first, long second, @NotNull FlowContinuation<? super Duration> flowContinuation) {
        return new Duration(Duration.ZERO);
    }

    @Nullable
    default Object fetchTime(long value, @NotNull FlowContinuation<? super Duration> flowContinuation) {
        return new Duration(Duration.ZERO);
    }
}
