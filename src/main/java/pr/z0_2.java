/*
 * Stores a two-argument block, taking a collector and a continuation, in field a; nothing else
 * happens at construction.
 */
package pr;

import org.jetbrains.annotations.NotNull;

public final class z0_2<T> extends a_2<T> {
    @NotNull
    public final cr.p_2<h_2<? super T>, tq.f_2<? super oq.c0_2>, Object> a;

    public z0_2(@NotNull cr.p_2<? super h_2<? super T>, ? super tq.f_2<? super oq.c0_2>, ? extends Object> block) {
        // The double cast through the raw type lets a be declared with fixed type arguments. It is
        // unchecked, so no type test happens at runtime.
        this.a = (cr.p_2<h_2<? super T>, tq.f_2<? super oq.c0_2>, Object>) (cr.p_2) block;
    }
}
