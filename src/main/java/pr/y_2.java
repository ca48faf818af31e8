/*
 * A continuation object for a suspending call. invokeSuspend stores the result it is resumed with,
 * marks the state word j, and re-enters through l0.f_2.j with itself as the continuation.
 */
package pr;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@vq.e_2(c = "kotlinx.coroutines.flow.FlowKt__LimitKt", f = "Limit.kt", l = 73, m = "emitAbort$FlowKt__LimitKt")
public final class y_2<T> extends vq.c {
    public h_2 h;
    public Object i;
    public int j;

    public y_2() {
        super(null);
        throw null;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.i = result;
        // Sets the top bit of j while keeping its other bits, before the re-entry call.
        j |= 0x80000000;
        l0.f_2.j(null, null, this);
        // The suspended marker is returned regardless of what the call above returns.
        return uq.a_2.COROUTINE_SUSPENDED;
    }

    /**
     * The given completion is handed to the superclass.
     */
    public y_2(tq.f_2 completion) {
        super(completion);
    }
}
