/*
 * Adapts a consumer of a whole value into one that forwards a single part of it, chosen by kind.
 */
package androidx.fragment.app;

import androidx.core.util.Pair;

import util.function.Consumer2;

/**
 * Hands on part of a value to another callback; kind selects which part.
 */
public final class a0_2 implements Consumer2<Object> {
    public final Consumer2 callback;
    public final int kind;

    public a0_2(Consumer2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    /**
     * Any exception from the wrapped callback passes straight to the caller.
     */
    @Override
    public final void accept(Object value) throws Exception {
        // Only kind 2 forwards; other kinds drop the value.
        switch (this.kind) {
            case 2:
                // A drop-down menu's picked item, a (key, label) pair: the callback gets the key.
                callback.accept(((Pair) value).first);
                return;
            default:
        }
    }
}
