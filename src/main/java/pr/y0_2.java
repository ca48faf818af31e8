/*
 * Same wrapper shape as x0_2, over a k1_2 delegate, with a getValue that reads the delegate's
 * current value. Its a method can return the wrapper itself for some arguments instead of going
 * through i_2.n.
 */
package pr;

import mr.q2_2;
import mr.y1_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class y0_2<T> implements k1_2<T>, c<T>, qr.s_2<T> {
    @Nullable
    public y1_2 a;
    public final k1_2<T> b;

    public y0_2(@NotNull l1_2 delegate, @Nullable q2_2 job) {
        this.b = delegate;
    }

    @Override
    @NotNull
    public final g_2<T> a(@NotNull tq.i_2 context, int capacity, @NotNull or.a_2 onBufferOverflow) {
        // Returns this only when capacity is 0, 1 or -2 and onBufferOverflow is DROP_OLDEST. For
        // example, capacity 1 with DROP_OLDEST gives this, while capacity 2, or any other overflow
        // setting, goes to i_2.n.
        return (capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == or.a_2.DROP_OLDEST
                ? this
                : i_2.n(this, context, capacity, onBufferOverflow);
    }

    @Override
    @Nullable
    public final Object collect(@NotNull h_2<? super T> collector, @NotNull tq.f_2<?> continuation) {
        return b.collect(collector, (tq.f_2) continuation);
    }

    @Override
    public final T getValue() {
        // Read straight from b on each call.
        return b.getValue();
    }
}
