/*
 * Restricted continuation with no context argument; on resumption it throws the exception held in
 * a failed Result, else returns the value unchanged.
 */
package coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class ResultContinuation extends RestrictedContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public ResultContinuation(Continuation completion) {
        super(completion);
    }
}
