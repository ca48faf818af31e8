/*
 * Wraps one held value fixed at construction and returns it from getValue; the reference cannot
 * change afterwards.
 */
package ui.model;

import org.jetbrains.annotations.NotNull;

public final class ValueHolder extends BaseValueHolder {

    @NotNull
    public final HeldValue value;

    public ValueHolder(@NotNull HeldValue value) {
        this.value = value;
    }

    @Override
    public final @NotNull HeldValue getValue() {
        return value;
    }

}
