/*
 * Wraps one error b in two roles. As an Executable, it casts the given object to AdProcessCallback
 * and passes it with b to i_2.d_2.i, so other types throw ClassCastException. As a LazyValue, get
 * returns AdRequest.c(b) for code 0 and x_2.c(b) otherwise.
 */
package io.bidmachine;

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class b_2 implements LazyValue, Executable {
    public final int a;
    public final BMError b;

    public b_2(final int a, final BMError b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void execute(final Object o) {
        i_2.d_2.i(b, (AdProcessCallback) o);
    }

    @Override
    public final Object get() {
        switch (a) {
            case 0: {
                return AdRequest.c(b);
            }
            default:
                break;
        }
        return x_2.c(b);
    }
}
