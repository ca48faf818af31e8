/*
 * Wraps a function of two Integers that returns an Integer. The no-argument constructor always
 * throws a NullPointerException, so only the constructor that takes a function can create an
 * instance.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public abstract class MeasureBlockHolder {
    @NotNull
    public final Function2<Integer, Integer, Integer> measureBlock;

    public MeasureBlockHolder() {
        throw null;
    }

    public MeasureBlockHolder(Function2 function2) {
        this.measureBlock = function2;
    }
}
