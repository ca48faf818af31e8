/*
 * A wrapper that forwards collect to the b delegate it is built with. Every call to a passes the
 * wrapper itself, with the given arguments, to i_2.n. The constructor's job argument is not
 * stored.
 */
package pr;

import mr.q2_2;
import mr.y1_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class x0_2<T> implements a1_2<T>, c<T>, qr.s_2<T> {
    @Nullable
    public y1_2 a;
    public final a1_2<T> b;

    /**
     * delegate becomes b, and job is dropped.
     */
    public x0_2(@NotNull b1_2 delegate, @Nullable q2_2 job) {
        this.b = delegate;
    }

    @Override
    @NotNull
    public final g_2<T> a(@NotNull tq.i_2 context, int capacity, @NotNull or.a_2 onBufferOverflow) {
        // Unlike y0_2, no set of arguments returns this; every call goes through i_2.n.
        return i_2.n(this, context, capacity, onBufferOverflow);
    }

    @Override
    @Nullable
    public final Object collect(@NotNull h_2<? super T> collector, @NotNull tq.f_2<?> continuation) {
        return b.collect(collector, (tq.f_2) continuation);
    }
}
