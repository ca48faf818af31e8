package app.coroutine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tq.EmptyContext;
import tq.FlowContext;
import tq.FlowContinuation;

public abstract class RestrictedContinuation extends BaseContinuation {

    public RestrictedContinuation(@Nullable FlowContinuation<Object> completion) {
        super(completion);
        // Only the empty context is allowed; any other completion context fails at construction. A
        // null completion is accepted.
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @NotNull
    @Override
    public final FlowContext getContext() {
        return EmptyContext.INSTANCE;
    }

}
