/*
 * Turns items into long values so they can be summed.
 */
package mappers;

import java.util.function.ToLongFunction;

import ora.lib.calvovia.model.Screenshot;

/**
 * Reads a number from an item for summing; kind selects the value. Kind 0: a screenshot's size
 * in bytes.
 */
public final class LongValueMapper implements ToLongFunction<Object> {
    public final int kind;

    public LongValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public long applyAsLong(Object value) {
        // Every item is cast to Screenshot, so an item of any other type throws
        // ClassCastException.
        return ((Screenshot) value).getSize();
    }
}
