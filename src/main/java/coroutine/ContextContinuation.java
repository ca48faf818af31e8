/*
 * Continuation with an explicit coroutine context; on resumption it throws the failure held in a
 * failed Result and otherwise returns the value unchanged.
 */
package coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public ContextContinuation(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }


}
