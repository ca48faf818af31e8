/*
 * Immutable select clause that stores a t_2 blocking object and three functions: registration,
 * result processing and an optional on-cancellation constructor. Each getter returns its stored
 * field unchanged. Only onCancellationConstructor may be null. The constructor takes raw Function3
 * arguments and stores them in the typed fields without checks. The type parameter Q is unused in
 * the body.
 */
package select;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import coroutines.channel.t_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectClauseImpl<Q> implements TypedSelectClause<Q> {

    @NotNull
    public final Object blockingObject;

    @NotNull
    public final Function3<Object, SelectContinuation<?>, Object, Unit> regFunc;

    @NotNull
    public final Function3<Object, Object, Object, Object> processResFunc;

    @Nullable
    public final Function3<SelectContinuation<?>, Object, Object, Function1<Throwable, Unit>> onCancellationConstructor;

    /**
     * The blocking object must be a t_2 here, although the field and getter expose it as Object.
     */
    public SelectClauseImpl(
            @NotNull t_2 blockingObject,
            @NotNull Function3 regFunc,
            @NotNull Function3 processResFunc,
            @Nullable Function3 onCancellationConstructor) {
        this.blockingObject = blockingObject;
        this.regFunc = regFunc;
        this.processResFunc = processResFunc;
        this.onCancellationConstructor = onCancellationConstructor;
    }

    @Override
    @NotNull
    public final Function3<Object, SelectContinuation<?>, Object, Unit> getRegFunc() {
        return regFunc;
    }

    @Override
    @Nullable
    public final Function3<SelectContinuation<?>, Object, Object, Function1<Throwable, Unit>> getOnCancellationConstructor() {
        return onCancellationConstructor;
    }

    @Override
    @NotNull
    public final Function3<Object, Object, Object, Object> getProcessResFunc() {
        return processResFunc;
    }

    @Override
    @NotNull
    public final Object getBlockingObject() {
        return blockingObject;
    }
}
