/*
 * Adds two boxed ints. A null argument throws on unboxing, and a total past Integer.MAX_VALUE
 * wraps to a negative number.
 */
package usage;

import java.util.function.BiFunction;

/**
 * Adds two counts; used to merge one more session into a package's running total.
 */
public final class Summer implements BiFunction<Integer, Integer, Integer> {
    public final int kind;

    public Summer(int kind) {
        this.kind = kind;
    }

    @Override
    public Integer apply(Integer total, Integer added) {
        return total + added;
    }
}
