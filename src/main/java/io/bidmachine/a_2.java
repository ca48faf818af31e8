/*
 * Lazy value whose get dispatches on the code a: 0 calls AdRequest.f, 1 calls i_2.g, and any other
 * code k_2.b, each with b. The call runs on every get, since nothing is cached here.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public final class a_2 implements LazyValue {
    public final int a;
    public final i_2 b;

    public a_2(final i_2 b, final int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Object get() {
        switch (a) {
            case 0: {
                return AdRequest.f(b);
            }
            case 1: {
                return i_2.g(b);
            }
            default:
                return k_2.b(b);
        }
    }
}
