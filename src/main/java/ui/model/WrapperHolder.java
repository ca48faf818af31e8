/*
 * Like ValueHolder but under BaseWrapper: the held value is set once in the constructor and
 * returned from getValue.
 */
package ui.model;

import org.jetbrains.annotations.NotNull;

public final class WrapperHolder extends BaseWrapper {

    @NotNull
    public final HeldValue value;

    public WrapperHolder(@NotNull HeldValue value) {
        this.value = value;
    }

    @Override
    public final @NotNull HeldValue getValue() {
        return value;
    }

}
