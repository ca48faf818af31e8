package select;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Internal representation of a `select` clause.
 */
public interface SelectClause {
    /**
     * Clause object that is being selected.
     */
    @NotNull
    Object getBlockingObject();

    /**
     * Registration function of this clause.
     */
    @NotNull
    Function3<Object, SelectContinuation<?>, Object, Unit> getRegFunc();

    /**
     * Processing function that transforms the result of this clause.
     */
    @NotNull
    Function3<Object, Object, Object, Object> getProcessResFunc();

    /**
     * Constructs the on-cancellation handler for this clause.
     */
    @Nullable
    Function3<SelectContinuation<?>, Object, Object, Function1<Throwable, Unit>> getOnCancellationConstructor();
}
